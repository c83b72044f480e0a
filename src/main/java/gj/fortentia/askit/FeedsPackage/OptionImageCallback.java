/*
 * Hides the loading spinner in the option detail dialog once Picasso has placed the image; after a
 * failed load the spinner stays visible.
 */
package gj.fortentia.askit.FeedsPackage;

import android.view.View;
import android.widget.ProgressBar;

class OptionImageCallback implements com.squareup.picasso.Callback {

    final OptionClickListener option;
    final ProgressBar progressBar;

    OptionImageCallback(OptionClickListener option,ProgressBar progressBar){
        this.option = option;
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess() {
        // INVISIBLE keeps the spinner's space in the layout, so the dialog does not shift.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError() {

    }
}
