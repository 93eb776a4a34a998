/*
 * Main screen: a seek bar picks a whole-number weight, which is shown in a text view when dragging
 * stops. HesaplaBMI, which takes a View as click handlers do, turns that weight and an entered
 * height in metres into BMI, ideal weight and body surface area. Invalid input gets a warning
 * dialog, and valid results go to sonuc as Intent extras. onCreate also registers a launch with
 * AppRater and loads a banner ad.
 */
package apps.anlgnc.vucutendeksi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    private double BMI;
    private double boyKare;
    private int kilo=0 ;
    private double boy=0;
     private int idealKilo;
    private String CinsiyetSecimi;
    /**
     * Formats with the ROOT locale so the separator is always a dot and Double.valueOf can parse
     * it back, e.g. 22.857 becomes "22.86" and then 22.86.
     */
    double RoundTo2Decimals(double BMI) {
        DecimalFormat df2 = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
        return Double.valueOf(df2.format(BMI));
    }
    TextView kiloTXT;
    TextView boyTXT;
    TextView Sonuc;


    SeekBar KiloSeek;

    private RadioButton erkekRadio;
    private RadioButton kadinRadio;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Locale locale = Locale.getDefault();
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getSupportActionBar().setSubtitle(getResources().getString(R.string.app_slogan));

        AppRater.app_launched(MainActivity.this);

        // kiloTXT is bound to boyText and boyTXT to kiloText, and HesaplaBMI reads the weight from
        // the first and the height from the second.
        kiloTXT=(TextView)findViewById(R.id.boyText);
        boyTXT=(TextView)findViewById(R.id.kiloText);
        KiloSeek=(SeekBar)findViewById(R.id.seekBar);
        erkekRadio = (RadioButton)findViewById(R.id.radioButton);
        kadinRadio = (RadioButton)findViewById(R.id.radioButton2);
        KiloSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Weight follows the bar only on release, so intermediate progress values never
                // reach kilo.
                kilo = KiloSeek.getProgress();
                icerikGuncelle();
            }
        });
        // Shows the starting weight, 0, before the bar is first moved.
        icerikGuncelle();

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * With height in metres and weight in kg, 1.75 and 70 give sqrt(122.5/3600)*10 ≈ 1.84, in
     * square metres.
     */
    public static double area(double height, double weight) {
        return Math.sqrt(height*weight/3600.0)*10;

    }

    public void HesaplaBMI(View v)
    {
      

        String kiloYazi = kiloTXT.getText().toString();
        String boyYazi = boyTXT.getText().toString();
        // boyText always holds the seek bar's whole number. Height is read in metres, with a dot or
        // a comma (70 / (1.75*1.75 = 3.0625) = 22.86); an empty or unreadable height counts as 0.
        // A zero height gives Infinity, or NaN when the weight is also 0.
        kilo=Integer.parseInt(kiloYazi);
        try {
            boy=Double.parseDouble(boyYazi.replace(',', '.'));
        } catch (NumberFormatException e) {
            boy=0;
        }
        boyKare = (boy * boy);
        BMI = (kilo/boyKare);

        // For 1.75 m: 175*0.4 = 70, 70-60 = 10 and 2.3*10 = 23, so the result is 50+23 = 73 for
        // men and 68 (68.5 truncated) for women. If neither button is checked, idealKilo and
        // CinsiyetSecimi keep their earlier values, starting at 0 and null, so until a sex has
        // been picked once, a press is rejected below.
        if (erkekRadio.isChecked()){
            idealKilo = (int) (50 +2.3*((boy*100*0.4)-60));
            CinsiyetSecimi ="Erkek";
        }else if (kadinRadio.isChecked()){
            idealKilo = (int) (45.5 +2.3*((boy*100*0.4)-60));
            CinsiyetSecimi ="Kadın";
        }

        // NaN BMI de geçersiz sayılıyor; sonsuz BMI'de (boy 0) ideal kilo 0 ya da eksi çıkıyor
        if (!(BMI > 0) || idealKilo<=0){

            AlertDialog.Builder uyarimes = new AlertDialog.Builder(this);
            uyarimes.setTitle(getResources().getString(R.string.dikkat_lng));
            uyarimes.setMessage(getResources().getString(R.string.uyari1_lng));
            uyarimes.setCancelable(false);
            uyarimes.setPositiveButton(getResources().getString(R.string.tamam_lng),
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            AlertDialog alert = uyarimes.create();
            alert.show();

        }else {

            // BMI is passed unrounded, and sonuc rounds it for display.
            Intent hesaplaintent = new Intent(this, sonuc.class);
            hesaplaintent.putExtra("bmi_deger", BMI);
            hesaplaintent.putExtra("bmi_idealkilo", idealKilo);
            hesaplaintent.putExtra("bmi_alan", area(boy,kilo));
            hesaplaintent.putExtra("bmi_cinsiyet", CinsiyetSecimi);

            startActivity(hesaplaintent);
        }
    }
    public void icerikGuncelle(){
        kiloTXT.setText(String.valueOf(kilo));
    }
}
