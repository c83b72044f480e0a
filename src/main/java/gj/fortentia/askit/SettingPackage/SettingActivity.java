/*
 * Hosts the settings screens. onCreate places settingFrag in the fragmentInSetting container,
 * which the FAQ listener later replaces, and a result returned with RESULT_OK produces a "Feedback
 * Sent" toast.
 */
package gj.fortentia.askit.SettingPackage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import gj.fortentia.askit.R;

public class SettingActivity extends AppCompatActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String res;
        // The request code is not checked, so any result delivered here with RESULT_OK shows this
        // toast.
        if(resultCode == RESULT_OK){
            res="Feedback Sent";
            Toast.makeText(SettingActivity.this, res, Toast.LENGTH_SHORT).show();
        }
    }


    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentInSetting, new settingFrag()).commit();

    }


}
