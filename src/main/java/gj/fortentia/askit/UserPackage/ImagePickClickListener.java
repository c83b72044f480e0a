package gj.fortentia.askit.UserPackage;

import android.content.Intent;
import android.view.View;

/**
 * Asks for an image with request code 1; MeActivity.onActivityResult copies it into photoFile and
 * starts the crop (request code 2), whose result reaches ME.
 */
class ImagePickClickListener implements View.OnClickListener {
    final ME fragment;

    ImagePickClickListener(ME fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.getActivity().startActivityForResult(intent, 1);
    }
}
