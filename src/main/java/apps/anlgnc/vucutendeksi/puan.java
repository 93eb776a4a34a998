package apps.anlgnc.vucutendeksi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class puan extends AppCompatActivity {

    private final static String APP_TITLE = "Vücut Endeksim";
    private final static String APP_PNAME = "apps.anlgnc.vucutendeksi";// Package Name

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puan);
    }

    public void OyVer(View v)
    {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME));
        startActivity(market);
    }

    public void SHatirlat(View v)
    {
        Intent myint = new Intent(this, MainActivity.class);
        startActivity(myint);
        // finish removes this screen so that Back from the new MainActivity does not return to the
        // prompt.
        finish();
    }
    public void GostermeBirDaha(View v)
    {
        // The file name and key must match the ones AppRater reads.
        SharedPreferences prefs = getSharedPreferences("VucutEndeksimoOylama", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
            Intent myint = new Intent(this, MainActivity.class);
            startActivity(myint);
            finish();
        }
    }
}
