package com.obbefen.vb800.mvp.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obbefen.vb800.R;
import com.obbefen.vb800.databinding.TypesMenuItemBinding;
import com.obbefen.vb800.mvp.adapter.viewHolder.RVViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Collections;

/**
 * Lists submitted to the adapters are diffed off the main thread; a changed row is rebound with
 * its new item.
 */
@RunWith(RobolectricTestRunner.class)
public class AbstractRVAdapterTest {

    /** Rows keyed by item[0], showing item[1]. */
    private static class RowAdapter extends AbstractRVAdapter<String[], RVViewHolder<TypesMenuItemBinding>> {
        /**
         * Only item[0] decides identity, so a new item[1] under the same key is a changed row, not
         * a new one.
         */
        RowAdapter() {
            super(new ItemCallback<String[]>() {
                @Override
                public boolean areItemsTheSame(@NonNull String[] oldItem, @NonNull String[] newItem) {
                    return oldItem[0].equals(newItem[0]);
                }
            });
        }

        @NonNull
        @Override
        public RVViewHolder<TypesMenuItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RVViewHolder<>(TypesMenuItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void _onBindViewHolder(@NonNull RVViewHolder<TypesMenuItemBinding> holder, String[] data, int position) {
            holder.viewBinding.button.setText(data[1]);
        }
    }

    /** Submits the list and applies its diff, without the layout pass that rebinds the rows. */
    private static void submit(RowAdapter adapter, String... item) throws InterruptedException {
        adapter.submitList(Collections.singletonList(item));
        // The diff runs on a background thread and posts its result to the main looper; wait up to
        // about 2 s of real time for that post.
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        // Applies the posted diff on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoQuickChangesShowTheLatestItem() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // As the app's lists are set up: changes then wait for the next frame's rebind.
        list.setHasFixedSize(true);
        RowAdapter adapter = new RowAdapter();
        list.setAdapter(adapter);
        activity.setContentView(list);
        submit(adapter, "pump", "Pump 1");
        // Lets the first list lay out and bind before the changes start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The next frame, which rebinds the changed row, waits for the clock.
        ShadowChoreographer.setPaused(true);
        submit(adapter, "pump", "Pump 2");
        submit(adapter, "pump", "Pump 3");
        // Advancing the clock runs the held frame, which rebinds the row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        TextView row = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button);
        // The rebound row must show the newest item, not the one from the first of the two
        // changes.
        assertEquals("Pump 3", row.getText().toString());
    }
}
