package app.api.tasks;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.quarino.assetsmanager.MainActivity;
import com.quarino.assetsmanager.SearchActivity;
import com.quarino.assetsmanager.snipeit.R;

import java.io.InputStream;
import java.net.URL;

import util.UrlBuilder;

// Background task that downloads an asset's image via URL and assigns it to the asset image view.
public final class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

    public final SearchActivity activity;

    public ImageLoadTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPreExecute() {
        SearchActivity a = activity;
        // The dialog is stored on the activity so that onPostExecute can close it.
        a.progressDialog = new ProgressDialog(a);
        a.progressDialog.setMessage(a.getResources().getString(R.string.loading));
        a.progressDialog.setIndeterminate(false);
        a.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        a.progressDialog.setCancelable(true);
        if (!a.isFinishing()) {
            a.progressDialog.show();
        }
    }

    @Override
    public final Bitmap doInBackground(String... params) {
        String absUrl = params[0];
        // Relative image paths are resolved against the server address.
        if (!absUrl.startsWith("http")) {
            // For example, "/img/a.png" becomes serverUrl + "/img/a.png". Any value starting with
            // "http", including "https", is used as it is.
            absUrl = UrlBuilder.concat(new StringBuilder(), MainActivity.serverUrl, absUrl);
        }

        Bitmap result = null;
        try {
            InputStream is = new URL(absUrl).openStream();
            // decodeStream returns null for data it cannot decode, and any exception also leaves
            // result null. Both cases show the placeholder image.
            result = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onPostExecute(Bitmap result) {
        SearchActivity a = activity;
        // Once the activity is destroyed, the result is dropped and the progress dialog is left as
        // it is.
        if (a.isDestroyed) {
            return;
        }
        if (a.progressDialog.isShowing()) {
            a.progressDialog.dismiss();
        }
        if (result != null) {
            a.assetImage.setImageBitmap(result);
        } else {
            a.assetImage.setImageResource(R.drawable.no_image);
        }
    }
}
