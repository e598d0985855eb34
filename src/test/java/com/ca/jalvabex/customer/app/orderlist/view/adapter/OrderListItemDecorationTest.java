/*
 * Builds a RecyclerView whose adapter takes each row's view type from TYPES, attaches the
 * decoration with a drawable that counts its draw calls instead of painting, then measures, lays
 * out and draws the list once onto an off-screen bitmap. The assertions check that all five rows
 * were laid out and that exactly two dividers were drawn.
 */
package com.ca.jalvabex.customer.app.orderlist.view.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Rule: the order list draws a divider only under order rows that are followed by another order
 * row or end the list; title rows (type 0) and rows just above a title get none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderListItemDecorationTest {

    /**
     * Index is the adapter position, value the view type. By the class rule, position 1 is
     * followed by an order row (divider), position 2 sits above a title (none), position 4 ends
     * the list (divider), and titles 0 and 3 get none, so 2 draws are expected.
     */
    private static final int[] TYPES = {0, 1, 1, 0, 1}; // title, order, order, title, order

    @Test
    public void onlyTheRowsWithADividerSpaceDrawOne() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array so the anonymous drawable below can increment a counter held by this
        // method.
        int[] drawn = {0};
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Every row is 50 px tall, so the five rows take 250 px of the 1000 px list and
                // every row gets a child view for the decoration to visit.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemViewType(int position) {
                return TYPES[position];
            }

            @Override
            public int getItemCount() {
                return TYPES.length;
            }
        });
        // The drawable's intrinsic height of 10 gives each divider its space, and its draw only
        // counts calls, so the count equals the number of dividers drawn.
        OrderListItemDecoration decoration = new OrderListItemDecoration(app, LinearLayoutManager.VERTICAL);
        decoration.setDrawable(new ColorDrawable(0xffeeeeee) {
            @Override
            public int getIntrinsicHeight() {
                return 10;
            }

            @Override
            public void draw(@NonNull Canvas canvas) {
                drawn[0]++;
            }
        });
        list.addItemDecoration(decoration);
        // The list is never attached to a window, so it is measured and laid out by hand at
        // exactly 400 x 1000. Without this it has no children and draw would decorate nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 1000);

        list.draw(new Canvas(Bitmap.createBitmap(400, 1000, Bitmap.Config.ARGB_8888)));

        // Checked first so that a low divider count cannot come from rows that were never laid
        // out.
        assertEquals(5, list.getChildCount());
        assertEquals(2, drawn[0]); // under the first order row and under the last row
    }
}
