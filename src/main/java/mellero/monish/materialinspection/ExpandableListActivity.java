/*
 * Shows a fixed checklist of inspection points, grouped under three stage headings in an
 * expandable list, and closes once a point is chosen. prepareListData builds the header list and a
 * map from each header text to its child items. onCreate must call it before building the adapter,
 * which receives both collections. Expanding or collapsing a group shows a short toast naming it,
 * and tapping a child toasts the group and item text, then finishes the activity.
 */
package mellero.monish.materialinspection;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.elsazo.adapters.ExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableListActivity extends BaseActivity {

    ExpandableListView expListView;
    ExpandableListAdapter listAdapter;
    HashMap<String, List<String>> listDataChild;
    List<String> listDataHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expandable_list);
        setHeader("Parameter Stages", true, true);

        expListView = (ExpandableListView) findViewById(R.id.lvExp);
        // Must run before the adapter is created; otherwise listDataHeader and listDataChild are
        // still null when passed in.
        prepareListData();

        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);

        expListView.setAdapter(listAdapter);
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {


            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Returning false leaves the click to ExpandableListView's own handling, so groups
                // still expand and collapse normally.
                return false;
            }
        });

        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                Toast.makeText(getApplicationContext(),listDataHeader.get(groupPosition) + " Expanded", Toast.LENGTH_SHORT).show();
            }
        });

        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
                Toast.makeText(getApplicationContext(),listDataHeader.get(groupPosition) + " Collapsed", Toast.LENGTH_SHORT).show();

            }
        });

        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // The child text comes from looking up the group's header string in listDataChild
                // and then indexing that list; tapping group 1, child 2 shows "FINISH : Turbo".
                Toast.makeText(
                        getApplicationContext(),
                        listDataHeader.get(groupPosition)
                                + " : "
                                + listDataChild.get(
                                listDataHeader.get(groupPosition)).get(
                                childPosition), Toast.LENGTH_SHORT)
                        .show();

                // The toast was queued through the application context before this call, so it
                // still shows after the activity closes.
                finish();
                return false;
            }
        });

    }

    /**
     * Fills both collections with fixed strings. Children are keyed by header text, so each header
     * must be unique or a later put would replace an earlier group's items.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // Adding header data
        listDataHeader.add("FITMENT");
        listDataHeader.add("FINISH");
        listDataHeader.add("SIDE PNL ASSY");

        // Adding child data
        List<String> Fitment = new ArrayList<String>();
        Fitment.add("FLOOR ASSY - CHECK FOR MUD FLAP BRKT AVAILABILITY.");
        Fitment.add("FRONT PNL ASSY - CHECK GAP BETWEEN SIDE SILL  END CLOSURE & FRONT PANEL END CLOSURE");
        Fitment.add("FRONT PNL ASSY - M8 NUT PLATE ");
        Fitment.add("CAB PROTECTOR ASSY - CHECK CAB PROTECTOR BUSH CONCENTRICITY WITH FRONT PANEL END CLOSURE HOLE");
        Fitment.add("SIDE PNL ASSY - CONCENTRICITY OF HINGE MTG NUT PLATE WITH SIDE PNL & TAILGATE PANEL HOLE ");



        List<String> Finish = new ArrayList<String>();
        Finish.add("CLINCHING AT SILL SIDE.");
        Finish.add("FINISHING ");
        Finish.add("Turbo");
        Finish.add("SPOT WELDING");
        Finish.add("CO2 WELDING ");
        Finish.add("SIDE PNL ASSY - SPOT DENT ON PANEL ");
        Finish.add("SIDE PNL ASSY -  SANDER & BUFF MARK ON PANEL ");

        List<String> SidePnlAssy = new ArrayList<String>();
        SidePnlAssy.add("KITLOCK BRACKET ASSY -2 NOS ALONG WITH  ROD-2 NOS. & 4 M12 NUTS");
        SidePnlAssy.add("RUBBER MTG. HOLE 01 NOS  AVAILABILITY ON EACH  ENDCLOSURE");
        SidePnlAssy.add("TOTAL NO  OF LASHING HOOK  ON SIDE PANEL ASSY ");
        SidePnlAssy.add("FUEL LID COVER");
        SidePnlAssy.add("HAT SECTION CO2 TACK ");

        // Keys are taken from listDataHeader by index, so these puts must match the header order
        // above: 0 is FITMENT with five items, 1 is FINISH with seven, and 2 is SIDE PNL ASSY with
        // five.
        listDataChild.put(listDataHeader.get(0), Fitment);
        listDataChild.put(listDataHeader.get(1), Finish);
        listDataChild.put(listDataHeader.get(2), SidePnlAssy);
    }

}
