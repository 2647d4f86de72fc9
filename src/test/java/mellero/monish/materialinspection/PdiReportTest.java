/*
 * Robolectric tests cover the PDI report screen and its stage list. The first signs in, waits for
 * the bill's parts, picks one and checks the fields it fills and the observations shown for each
 * parameter. It then follows the group button to ExpandableListActivity, and pressing back from
 * the report finishes it and starts the report again. The second builds ExpandableListActivity
 * alone and clicks its groups and children, reading each result from the latest toast and from
 * whether the activity is finishing.
 */
package mellero.monish.materialinspection;

import static mellero.monish.materialinspection.StandIn.click;
import static mellero.monish.materialinspection.StandIn.parameters;
import static mellero.monish.materialinspection.StandIn.pick;
import static mellero.monish.materialinspection.StandIn.select;
import static mellero.monish.materialinspection.StandIn.text;
import static mellero.monish.materialinspection.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The PDI report (TestActivity) and its Parameter Stages (ExpandableListActivity). */
@RunWith(RobolectricTestRunner.class)
public class PdiReportTest {

    @Test
    public void thePdiReportLoadsItsPartsAndParameters() throws Exception {
        StandIn.signedIn();
        TestActivity report = Robolectric.buildActivity(TestActivity.class).setup().get();
        AutoCompleteTextView parts = (AutoCompleteTextView) report.findViewById(R.id.auto_rawmaterial);
        // Bill B-3339 is expected to offer exactly two parts.
        waitFor("the parts of S0731's bill B-3339", () -> parts.getAdapter() != null && parts.getAdapter().getCount() == 2);

        // Picking PN-1530 updates the item code and description fields for that part.
        pick(report, R.id.auto_rawmaterial, "PN-1530");
        assertEquals("081000101530", text(report, R.id.Edt_remark));
        assertEquals("HINGE PLATE", text(report, R.id.auto_rawmaterdesc));
        // the report itself is always the one of the screen's fixed item, 081000101420
        waitFor("the parameters", () -> parameters(report).size() == 3);
        select(report, R.id.spn_Parameter, 0);
        assertEquals("99.5 - 100.5", text(report, R.id.txt_specification));
        assertEquals("VERNIER CALIPER", text(report, R.id.txt_Insepection));
        // For LENGTH the first and fourth observation slots hold values while the third stays
        // empty.
        assertEquals("99.9", text(report, R.id.text_dime1));
        assertEquals("", text(report, R.id.text_dime3));
        assertEquals("99.8", text(report, R.id.text_dime4));
        select(report, R.id.spn_Parameter, 1);
        // For THICKNESS only the first observation slot is filled, so the joined text is
        // "3.02|||".
        assertEquals("3.02|||", text(report, R.id.text_dime1) + "|" + text(report, R.id.text_dime2) + "|"
                + text(report, R.id.text_dime4) + "|" + text(report, R.id.text_dime5));

        // The group button starts ExpandableListActivity without finishing the report.
        click(report, R.id.btn_group);
        assertEquals(ExpandableListActivity.class.getName(),
                shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        report.onBackPressed();
        assertTrue(report.isFinishing());
        assertEquals(TestActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void parameterStagesExpandCollapseAndPickACheck() {
        // Built with an empty intent, the screen still shows its three groups, so the group data
        // does not come from intent extras.
        ExpandableListActivity stages = Robolectric.buildActivity(ExpandableListActivity.class, new Intent()).setup().get();
        ExpandableListView list = (ExpandableListView) stages.findViewById(R.id.lvExp);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        // Passing a null convertView makes the adapter create a fresh header view for group 2.
        View group = list.getExpandableListAdapter().getGroupView(2, false, null, list);
        assertEquals("SIDE PNL ASSY", ((TextView) group.findViewById(R.id.lblListHeader)).getText().toString());

        // A click at flat position 0 toggles group 0 and toasts its name with the new state; while
        // expanded it has five children.
        list.performItemClick(null, 0, 0);
        assertEquals("FITMENT Expanded", ShadowToast.getTextOfLatestToast());
        assertEquals(5, list.getExpandableListAdapter().getChildrenCount(0));
        list.performItemClick(null, 0, 0);
        assertEquals("FITMENT Collapsed", ShadowToast.getTextOfLatestToast());
        assertFalse(stages.isFinishing());

        // Expanding group 1 places its children right after its header in flat positions.
        list.expandGroup(1);
        View child = list.getExpandableListAdapter().getChildView(1, 3, false, null, list);
        assertEquals("SPOT WELDING", ((TextView) child.findViewById(R.id.lblListItem)).getText().toString());
        // With group 0 collapsed at flat position 0 and group 1 at 1, child 3 sits at 1 + 1 + 3 =
        // 5; a child click toasts "group : child" and finishes the activity.
        list.performItemClick(child, 1 + 1 + 3, 3);
        assertEquals("FINISH : SPOT WELDING", ShadowToast.getTextOfLatestToast());
        assertTrue(stages.isFinishing());
    }
}
