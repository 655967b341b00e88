package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.p_2;
import com.google.android.material.datepicker.y_2;

import java.util.Calendar;

import model.MaintenanceItem;

// source 0 edits a maintenance; any other source moves the date picker to the clicked
// position's month, kept within the calendar's bounds.
public final class ItemClickListener implements View.OnClickListener {
    public final int position;
    public final RecyclerView.Adapter adapter;
    public final int source;

    public ItemClickListener(RecyclerView.Adapter adapter, final int position, final int source) {
        this.source = source;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (source) {
            case 0: {
                // Does nothing when no maintenance listener is set. The item is read at click time
                // using the position captured at bind.
                if (AssetItemAdapter.maintenanceListener != null)
                    AssetItemAdapter.maintenanceListener.dispatch((MaintenanceItem) ((AssetItemAdapter) adapter).items.get(position));
                break;
            }
            default: {

                p_2 month = p_2.a(position, ((y_2) adapter).d.m0.q);
                com.google.android.material.datepicker.l_2 dateSelector = ((y_2) adapter).d;
                com.google.android.material.datepicker.c_2 calendarConstraints = dateSelector.l0;
                p_2 firstAvailable = calendarConstraints.p;
                Calendar firstCalendar = firstAvailable.p;
                Calendar monthCalendar = month.p;
                // Clamps the month to the constraint range. A month before the first available one
                // becomes the first, a month after the last becomes the last, and any other month
                // is kept.
                if (monthCalendar.compareTo(firstCalendar) < 0) {
                    month = firstAvailable;
                } else {
                    p_2 lastExistingPosition = calendarConstraints.q;
                    month = (monthCalendar.compareTo(lastExistingPosition.p)) > 0 ? lastExistingPosition : month;
                }
                dateSelector.T(month);
                dateSelector.U(1);
                break;
            }
        }
    }
}
