/*
 * Opens a dialog with a larger view of one election option: its full-size image from the server,
 * the description that ElectionOptionsAdapter stored as the thumbnail's tag, and the option text.
 * A progress bar shows until OptionImageCallback hides it after the image loads.
 * DialogDismissListener on the close icon dismisses the dialog.
 */
package gj.fortentia.askit.FeedsPackage;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import gj.fortentia.askit.R;

class OptionClickListener implements View.OnClickListener {

    final ElectionOptionsAdapter adapter;
    final int optionIndex;
    final String optionText;

    OptionClickListener(ElectionOptionsAdapter adapter,int optionIndex,String optionText){
        this.adapter = adapter;
        this.optionIndex = optionIndex;
        this.optionText = optionText;
    }

    @Override
    public void onClick(View v) {

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(adapter.activity);
        LayoutInflater inflater = LayoutInflater.from(adapter.activity);
        // Inflated with no parent, since the dialog gets the view later through setView.
        View dialogView = inflater.inflate(R.layout.election_option_elaborated, null);

        ImageView imageView = (ImageView) dialogView.findViewById(R.id.elaboratedOptionImage);
        ImageView cross = (ImageView) dialogView.findViewById(R.id.elaboratedOptionClose);
        TextView description = (TextView) dialogView.findViewById(R.id.elaboratedOptionDescription);
        TextView optionLabel = (TextView) dialogView.findViewById(R.id.elaboratedOption);
        final ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.elaboratedOptionLoading);

        // Same image URL as the thumbnail, but not resized; the callback receives the progress bar
        // to hide.
        Picasso.with(adapter.activity).load(adapter.activity.getString(R.string.url)+"/image/QID"+adapter.questionId+"/option"+(optionIndex+1)+".png").into(imageView, new OptionImageCallback(this, progressBar));

        // Reads the tag set in ElectionOptionsAdapter.getView, so the row for this option must
        // already have been drawn.
        description.setText(adapter.optionImages[optionIndex].getTag().toString());
        optionLabel.setText(optionText);

        android.support.v7.app.AlertDialog dialog = builder.create();

        dialog.setView(dialogView);
        // A transparent window background lets the layout's own background shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        // Set after create, because the listener needs the dialog object to dismiss.
        cross.setOnClickListener(new DialogDismissListener(this,dialog));
    }
}
