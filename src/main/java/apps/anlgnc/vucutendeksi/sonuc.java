/*
 * Result screen: it reads the BMI, ideal weight, surface area and sex that MainActivity puts in
 * its Intent, formats them into text views, and picks a status text, colour and picture from the
 * BMI band. It also loads a banner ad and an interstitial, which displayInterstitial shows as soon
 * as the listener reports that it has loaded.
 */
package apps.anlgnc.vucutendeksi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class sonuc extends AppCompatActivity {
    private double BMI;
    TextView BMItext;
    TextView idealtext;
    TextView VctYzyText;
    TextView CinsiyetTxt;
    TextView MiniAciklama;
    public String PaylasimIcerik;
    ImageView GoruntuGoster;
    float idealKilo=0;
    float BMI2=0;
    /**
     * These are the fallbacks for missing extras, so a missing BMI or area reads as 0.
     */
    double defaultdeger=0;
    int defaultdegerint=0;
    String degerdefault="Erkek";
    InterstitialAd interstitial;

    public void displayInterstitial() {
        // Only a loaded ad is shown; this is called from onAdLoaded, so it fires once loading
        // ends.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sonuc);

        BMItext=(TextView) findViewById(R.id.bmisonuctxt);
        idealtext=(TextView) findViewById(R.id.idealKiloTxt);
        MiniAciklama=(TextView) findViewById(R.id.durumTxT);
        VctYzyText=(TextView) findViewById(R.id.vucutYuzeyTxt);
        CinsiyetTxt=(TextView) findViewById(R.id.vucutYuzeyTxt3);

        Intent mint = getIntent();
        // The unrounded value drives the bands below, so 18.485 is shown as 18.5 yet counts as
        // underweight (below 18.49).
        double SBMI = mint.getDoubleExtra("bmi_deger", defaultdeger);
        double SAlan = mint.getDoubleExtra("bmi_alan", defaultdeger);
        int SKilo = mint.getIntExtra("bmi_idealkilo", defaultdegerint);
        // getStringExtra gives null when the extra is absent.
        String SCinsiyet=mint.getStringExtra("bmi_cinsiyet");
        interstitial = new InterstitialAd(sonuc.this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The same AdRequest serves the banner and the interstitial.
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });


        // String.format uses the default locale, so 22.857 becomes 22.9, written 22,9 where a
        // comma is the decimal sign; the area gets two decimals.
        String BMISonuc = String.format("%.1f", SBMI);
        String KiloSonuc= String.valueOf(SKilo);
        String AlanString= String.format("%.2f", SAlan);

        BMItext.setText(BMISonuc + " Kg/M\u00b2");
        idealtext.setText(KiloSonuc + " Kg");
        VctYzyText.setText(AlanString + " M\u00b2");
        CinsiyetTxt.setText(SCinsiyet);
        // Bands are closed below and open above at 18.49, 24.99, 29.99, 34.99 and 44.99, so 24.98
        // is normal and 24.99 is overweight. A BMI of 0 or less, such as the missing-extra
        // default, or NaN, matches no branch and leaves the label and picture as the layout sets
        // them.
        GoruntuGoster = (ImageView) findViewById(R.id.imageView2);

        // ZAYIF //
            if (SBMI>0 && SBMI<18.49) {
                MiniAciklama.setText(getString(R.string.Deger0));
                MiniAciklama.setTextColor(getResources().getColor(R.color.zayif));
                // The constant comes first so that a null sex falls to the else branch; anything
                // other than "Erkek", including "Kadın" or null, gets the picture without the _e
                // suffix.
                if ("Erkek".equals(SCinsiyet)) {
                    GoruntuGoster.setImageResource(R.drawable.zayif_e);
                }
                else {
                    GoruntuGoster.setImageResource(R.drawable.zayif);
                }
            }
        // NORMAL //
            else if (SBMI>=18.49 && SBMI<24.99){
                MiniAciklama.setText(getString(R.string.Deger1));
                MiniAciklama.setTextColor(getResources().getColor(R.color.normal));
                if ("Erkek".equals(SCinsiyet)) {
                    GoruntuGoster.setImageResource(R.drawable.normal_e);
                }
                else {
                    GoruntuGoster.setImageResource(R.drawable.normal);
                }
            }
        // KİLOLU //
            else if (SBMI>=24.99 && SBMI<29.99){
                MiniAciklama.setText(getString(R.string.Deger2));
                MiniAciklama.setTextColor(getResources().getColor(R.color.kilolu));
                if ("Erkek".equals(SCinsiyet)) {
                    GoruntuGoster.setImageResource(R.drawable.kilolu_e);
                }
                else {
                    GoruntuGoster.setImageResource(R.drawable.kilolu);
                }

            }
        // AŞIRI KİLOLU //
            else if (SBMI>=29.99 && SBMI<34.99){
                MiniAciklama.setText(getString(R.string.Deger3));
                MiniAciklama.setTextColor(getResources().getColor(R.color.asirikilolu));
                if ("Erkek".equals(SCinsiyet)) {
                    GoruntuGoster.setImageResource(R.drawable.asirikilolu_e);
                }
                else {
                    GoruntuGoster.setImageResource(R.drawable.asirikilolu);
                }
            }
        // OBEZ 1. derece //
            else if(SBMI>=34.99 && SBMI<44.99){

                MiniAciklama.setText(getString(R.string.Deger4));
                MiniAciklama.setTextColor(getResources().getColor(R.color.obez));
                if ("Erkek".equals(SCinsiyet)) {
                    GoruntuGoster.setImageResource(R.drawable.obez_e);
                }
                else {
                    GoruntuGoster.setImageResource(R.drawable.obez);
                }
            }
        // // OBEZ Aşırı derece //
            else if(SBMI>=44.99){
                // This band uses the same colour and picture as the previous one; only the text
                // resource differs.
                MiniAciklama.setText(getString(R.string.Deger5));
                MiniAciklama.setTextColor(getResources().getColor(R.color.obez));
                if ("Erkek".equals(SCinsiyet)) {
                    GoruntuGoster.setImageResource(R.drawable.obez_e);
                }
                else {
                    GoruntuGoster.setImageResource(R.drawable.obez);
                }
            }
      
    }

}
