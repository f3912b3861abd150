/*
 * Info screen with four buttons. Close finishes the activity, site and rate open pages with
 * ACTION_VIEW, and share sends a plain-text message. Each click is checked against every button,
 * but a click can match only one.
 */
package take.duel.calc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Notice extends Activity implements View.OnClickListener {
    public Button closeButton;
    public Button rateButton;
    public Button shareButton;
    public Button siteButton;

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            finish();
        }
        if (v == siteButton) {
            Uri uri = Uri.parse("http://appsite.example/site/index.html");
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(i);
        }
        if (v == shareButton) {
            // The first attempt limits ACTION_SEND to one fixed package. If that package is not
            // installed, startActivity throws ActivityNotFoundException.
            try {
                Intent intent = new Intent();

                intent.setPackage("com.twitter.android");
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "デュエル用計算機アプリ ～計算王～ \n iPhone,Android両対応！ \n http://appsite.example/keisanoh/index.html　\n #遊戯王 ");
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Fallback with no package set, so the system offers any app that accepts plain
                // text. Its message text differs from the first attempt.
                Intent intent = new Intent();

                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");

                intent.putExtra(Intent.EXTRA_TEXT, "遊戯王の計算機アプリ ～計算王～ \n iPhone,Android両対応！ \n http://appsite.example/keisanoh/index.html　\n #遊戯王 ");
                startActivity(intent);
            }
        }
        if (v == rateButton) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=take.duel.calc");
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(i);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice);

        // The ids do not follow button order: close is button1, site is button4, rate is button5
        // and share is button6. Match by id when editing the layout.
        closeButton = (Button) findViewById(R.id.button1);
        closeButton.setOnClickListener(this);
        siteButton = (Button) findViewById(R.id.button4);
        siteButton.setOnClickListener(this);
        shareButton = (Button) findViewById(R.id.button6);
        shareButton.setOnClickListener(this);
        rateButton = (Button) findViewById(R.id.button5);
        rateButton.setOnClickListener(this);
    }
}
