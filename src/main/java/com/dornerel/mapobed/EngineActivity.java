/*
 * Lets the user pick a search engine from four radio buttons, stores the chosen button's label
 * under "engine" in private preferences, and opens PrivateActivity. onCreate restores the saved
 * label by checking the matching button. Both the on-screen back button and the back key end in
 * saveEngineAndExit.
 */
package com.dornerel.mapobed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import snap.messenger.snapchat.R;

public class EngineActivity extends AppCompatActivity {
    public RadioGroup engineGroup;
    public RadioButton selectedRadio;
    public RadioButton googleRadio;
   public RadioButton bingRadio;
    public RadioButton yahooRadio;
    public RadioButton duckRadio;
    public ImageView backButton;
    public SharedPreferences prefs;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        saveEngineAndExit();

    }
    /**
     * Expects one button in the group to be checked, because the stored value is read from the
     * checked button's text. apply writes in the background, so saving does not hold up the switch
     * to PrivateActivity.
     */
    public void saveEngineAndExit(){
        selectedRadio=findViewById(engineGroup.getCheckedRadioButtonId());
        SharedPreferences.Editor editor= prefs.edit();
        editor.putString("engine",selectedRadio.getText().toString());
        editor.apply();
        startActivity(new Intent(EngineActivity.this,PrivateActivity.class));
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engine);
        googleRadio=findViewById(R.id.google);
        bingRadio=findViewById(R.id.bing);
        yahooRadio=findViewById(R.id.yahoo);
        duckRadio=findViewById(R.id.duck);
        // The file name is used exactly as written, leading space included, so any reader of this
        // setting must pass the same string.
        prefs=getSharedPreferences(" com.dornerel.mapobed.engine", Context.MODE_PRIVATE);
        // With no saved value, the default "Google" checks the first button. A saved label that
        // matches none of the four strings leaves every button unchecked here.
        String engine=prefs.getString("engine","Google");
        if(engine.equals("Google")){
            googleRadio.setChecked(true);
        }
        if(engine.equals("Bing")){
            bingRadio.setChecked(true);
        }
        if(engine.equals("Yahoo")){
            yahooRadio.setChecked(true);
        }
        if(engine.equals("Duck Duck Go")){
            duckRadio.setChecked(true);
        }
        backButton=findViewById(R.id.back);
        engineGroup=findViewById(R.id.grp);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveEngineAndExit();
            }
        });

    }
}
