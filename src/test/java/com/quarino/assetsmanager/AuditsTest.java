/*
 * Checks the audits screen against the seeded server, covering which assets count as due and how
 * each row's date is coloured, and what happens after one is audited. Dates are computed from
 * today so the due window is stable, and the empty case runs without a seed so that nothing is
 * due.
 */
package com.quarino.assetsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.quarino.assetsmanager.snipeit.R;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Map;

public class AuditsTest extends ServerTestBase {
    @Test
    public void listsDueAssetsAndAuditsOne() throws Exception {
        server.seed(Files.readAllLines(Path.of("stubs/server/seed.txt")));
        // Ten days ahead falls inside the upcoming window, while the far-future date on the next
        // asset falls outside it.
        String soon = LocalDate.now().plusDays(10).toString();
        server.add("hardware", "asset_tag=A0003&name=Soon&serial=SN3&model_id=1&status_id=1&next_audit_date=" + soon);
        server.add("hardware", "asset_tag=A0004&name=Later&serial=SN4&model_id=1&status_id=1&next_audit_date=2999-01-01");
        AuditsActivity audits = open(R.id.ui_action_audits, AuditsActivity.class);
        // Only the overdue seeded asset and Soon are due, so exactly two rows appear.
        waitUntil(() -> audits.list.getChildCount() == 2);
        assertEquals(View.VISIBLE, audits.listContainer.getVisibility());
        View overdue = audits.list.getChildAt(0), upcoming = audits.list.getChildAt(1);
        assertTrue(shows(overdue, "A0001"));
        // Overdue dates are red and upcoming ones orange.
        assertEquals(Color.parseColor("#e53935"), date(overdue).getCurrentTextColor());
        assertEquals(soon, date(upcoming).getText().toString());
        assertEquals(Color.parseColor("#fb8c00"), date(upcoming).getCurrentTextColor());

        overdue.findViewById(R.id.ui_audit_button).performClick();
        waitForMessage(audits, "Asset audited.");
        // The audited asset leaves the list, leaving only A0003.
        waitUntil(() -> audits.list.getChildCount() == 1);
        assertTrue(shows(audits.list.getChildAt(0), "A0003"));
        Map<?, ?> next = (Map<?, ?>) server.get("hardware", 1).get("next_audit_date");
        // The audit moves the next audit date one year ahead of today, stored as a map with a date
        // entry.
        assertEquals(LocalDate.now().plusYears(1).toString(), next.get("date"));
    }

    @Test
    public void showsEmptyTextWhenNothingIsDue() {
        // No seed is loaded here, so no asset has an audit date and the empty text replaces the
        // list.
        AuditsActivity audits = open(R.id.ui_action_audits, AuditsActivity.class);
        waitUntil(() -> audits.emptyText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, audits.listContainer.getVisibility());
    }

    private static TextView date(View row) {
        return row.findViewById(R.id.ui_asset_audit_date);
    }
}
