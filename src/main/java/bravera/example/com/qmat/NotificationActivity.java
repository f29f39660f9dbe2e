/*
 * Twelve HeaderLine rows are built in a fixed order from the notification's fields and shown in a
 * vertical list, with two decorations under each row.
 */
package bravera.example.com.qmat;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import bravera.example.com.qmat.adapters.HeaderLine;
import bravera.example.com.qmat.adapters.HeaderLineAdapter;
import bravera.example.com.qmat.beans.Notification;

/**
 * Shows read-only detail rows for myApp.currentNotification, which must be set before this
 * activity starts.
 */
public class NotificationActivity extends AppCompatActivity {
    private List<HeaderLine> headerLines = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        setSupportActionBar(findViewById(R.id.toolbar));

        // With no notification set, the first field access below throws.
        Notification n = ((MyApplication) getApplication()).currentNotification;
        headerLines.add(new HeaderLine("Notification No", n.notification_no));
        headerLines.add(new HeaderLine("Type", n.notification_type));
        headerLines.add(new HeaderLine("Description", n.description));
        headerLines.add(new HeaderLine("Status", n.status_text));
        headerLines.add(new HeaderLine("Reference No", n.ref_no));
        // Two fields are joined with " | ", so "U1" and "2024-01-01" show as "U1 | 2024-01-01".
        headerLines.add(new HeaderLine("Created", n.created_by + " | " + n.created_date));
        headerLines.add(new HeaderLine("Object No", n.object_no));
        headerLines.add(new HeaderLine("Created By", n.crtd_name + " | " + n.crtd_desig));
        // The contact rows put the mail address or name in the label slot and the phone number or
        // designation in the value slot, so these rows have no fixed label.
        headerLines.add(new HeaderLine(n.crtd_mail, n.crtd_phone));
        headerLines.add(new HeaderLine("Next Responsible", n.next_responsible));
        headerLines.add(new HeaderLine(n.nrsp_name, n.nrsp_desig));
        headerLines.add(new HeaderLine(n.nrsp_mail, n.nrsp_phone));

        RecyclerView headerLineRecycler = findViewById(R.id.notificationRecycler);
        headerLineRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Both decorations apply to every row. Their bottom offsets add up, and each draws its own
        // divider in the order added: the platform line first, then the dashed drawable.
        headerLineRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        headerLineRecycler.addItemDecoration(new MyDividerItemDecoration(
                ContextCompat.getDrawable(this, R.drawable.line_dashed)));
        headerLineRecycler.setAdapter(new HeaderLineAdapter(headerLines));
    }
}
