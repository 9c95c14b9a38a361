package cn.ralrotra.client2123653;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened from the new-content notification: clears the new-item count and brings the home screen
 * to the front.
 */
public class AlarmAlert extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckAlarmReceiver.totalNew = 0;
        Intent intent = new Intent(this, main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
