// Stand-in for the material library's date picker bounds: the first and last months that can be picked.
package com.google.android.material.datepicker;

public final class c_2 {
    public p_2 p;
    public p_2 q;
}
