/*
 * Help screen that shows the explain layout when the default locale equals Locale.JAPAN, and
 * explain_en otherwise. The close button finishes the activity.
 */
package take.duel.calc;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.Locale;

public class Help extends Activity implements View.OnClickListener {
    public Button closeButton;

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int layoutId = R.layout.explain_en;
        // Locale.JAPAN is language ja with country JP. A default locale of plain ja with no
        // country does not match and gets the English layout.
        if (Locale.JAPAN.equals(Locale.getDefault())) {
            layoutId = R.layout.explain;
        }
        setContentView(layoutId);

        closeButton = (Button) findViewById(R.id.explain_close_button);
        closeButton.setOnClickListener(this);
    }
}
