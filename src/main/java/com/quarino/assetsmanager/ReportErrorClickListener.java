package com.quarino.assetsmanager;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.preference.Preference;

import com.quarino.assetsmanager.snipeit.R;

public final class ReportErrorClickListener implements Preference.OnPreferenceClickListener
{
    public final SettingsActivity.SettingsFragment owner;

    public ReportErrorClickListener(SettingsActivity.SettingsFragment settingsFragment)
    {
        owner = settingsFragment;
    }

    @Override
    public final void onPreferenceClick(Preference preference) {


        String extraText =
                "\n [EXTRA INFO]" +
                        "\n - APP Version: 0.7.6-SnipeIT" +
                        "\n - OS Version: "+ System.getProperty("os.version") + "("+ android.os.Build.VERSION.INCREMENTAL+")" +
                        "\n - OS API Level: " + android.os.Build.VERSION.SDK_INT +
                        "\n - Device: " + android.os.Build.DEVICE +
                        "\n - Model (and Product): " + android.os.Build.MODEL + " ("+ android.os.Build.PRODUCT + ")";
        // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps. Recipient,
        // subject and body travel as extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"reports@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "[ASSETS_MANAGER] Report error");
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n\n"+extraText);
        // Wrapping the intent in a chooser shows the app list every time instead of using a
        // remembered default app.
        Intent chooser = Intent.createChooser(intent, owner.getActivity().getResources().getString(R.string.choose_email_app));
        owner.startActivity(chooser);


    }
}
