/*
 * Opens the QuestionType activity when MainScreen's floating action button is tapped, starting it
 * from the MainScreen passed in.
 */
package gj.fortentia.askit;

import android.content.Intent;
import android.view.View;

import gj.fortentia.askit.QuestionPackage.QuestionType;

class FabClickListener implements View.OnClickListener {
    final MainScreen screen;

    FabClickListener(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(screen, QuestionType.class);
        screen.startActivity(i);
    }
}
