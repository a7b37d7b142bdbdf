/*
 * Binds a mixed list whose elements are either QuoteObjects or ready-made ad Views.
 * getItemViewType picks the row kind by the element's runtime class. onCreateViewHolder inflates
 * quote_row for quotes and an empty FrameLayout for ads, and onBindViewHolder fills the row. Every
 * element must be a QuoteObject or a View, because anything else is cast to View. The list is kept
 * by reference, so the owner's later changes show once the adapter is notified.
 */
package com.eltavia.helperclasses;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltavia.qoutes2016.QuoteObject;
import com.eltavia.qoutes2016.R;

import java.util.ArrayList;

/**
 * Shows a list of QuoteObjects, each with its author, and of ad views, each in a row of its own.
 */
public class ListQuotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int QUOTE = 0;
    private static final int AD = 1;

    public interface OnItemClickListener {
        void OnItemClick(QuoteObject quoteObject, int position);
    }

    private Context context;
    /**
     * Shared with the caller rather than copied, and read on every bind, so its size and order
     * must match what the adapter was last told.
     */
    private ArrayList items;
    /**
     * May be null, as Favorites passes it; then rows get no click handler at all.
     */
    private OnItemClickListener listener;

    public ListQuotesAdapter(Context context, ArrayList items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof QuoteObject ? QUOTE : AD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ad rows start as an empty FrameLayout because a recycled holder may later show a
        // different ad; the actual ad view is put inside at bind time.
        View view = viewType == QUOTE
                ? LayoutInflater.from(context).inflate(R.layout.quote_row, parent, false)
                : new FrameLayout(context);
        // ViewHolder is abstract, so an empty anonymous subclass is used; child views are found
        // with findViewById on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Object item = items.get(position);
        if (item instanceof QuoteObject) {
            final QuoteObject quoteObject = (QuoteObject) item;
            ((TextView) holder.itemView.findViewById(R.id.quote)).setText(quoteObject.getDescription());
            ((TextView) holder.itemView.findViewById(R.id.author)).setText("~" + quoteObject.getTitle());
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is captured at bind time and counts ad entries too: with an
                        // ad at index 0, the first quote reports position 1.
                        listener.OnItemClick(quoteObject, position);
                    }
                });
            }
        } else {
            // An ad view can have one parent only, so it is moved into the row that shows it now.
            View adView = (View) item;
            // addView throws IllegalStateException for a child that already has a parent, so the
            // ad is detached from its previous row first.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            FrameLayout row = (FrameLayout) holder.itemView;
            // Clears whatever a recycled holder showed before, so a row never holds two ads.
            row.removeAllViews();
            row.addView(adView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
