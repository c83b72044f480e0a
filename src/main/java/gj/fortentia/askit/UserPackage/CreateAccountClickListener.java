package gj.fortentia.askit.UserPackage;

import android.view.View;

class CreateAccountClickListener implements View.OnClickListener {
    final NewAC newAC;

    CreateAccountClickListener(NewAC newAC) {
        this.newAC = newAC;
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent when the input is invalid.
        if (newAC.validateInputs())
            newAC.signUp();
    }
}
