/*
 * Turns search results into RecyclerView rows in the adapter_lasttransaction layout that
 * BillPaymentAdapter also uses. onCreateViewHolder inflates the row and the holder looks up its
 * views once. onBindViewHolder then writes one result's text and balances, colors the status badge
 * and side line, and chooses an operator image by substring. The binding follows
 * BillPaymentAdapter step for step, with each substring test on its own branch and one extra test
 * whose image comes from the drawable folder.
 */
package co.rentaria.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.rentaria.R;
import co.rentaria.report.searchMobile.SearchResult;

import java.util.List;

/**
 * Shows one SearchResult per row in the adapter_lasttransaction layout. The list is held by
 * reference, so any change to it must be followed by a RecyclerView notify call, or the row count
 * and the rows shown drift apart.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {

    /**
     * Never reassigned after the constructor. getItemCount and onBindViewHolder read it on every
     * call.
     */
    private List<SearchResult> items;

    /**
     * The context parameter is neither stored nor used. Only the list reference is kept, not a
     * copy.
     */
    public SearchResultAdapter(Context context, List<SearchResult> items){
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // items must be non-null. An empty list shows no rows.
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Every field is rewritten on each bind because holders are recycled. A value that is not
        // set here keeps whatever an earlier row left in that view.
        SearchResult item = items.get(position);

        // These setters show the model values without formatting. Only the amount gets a prefix.
        viewHolder.dateText.setText(item.getDocumentDate());
        viewHolder.statusText.setText(item.getStatus());
        viewHolder.mobileNoText.setText(item.getConsumerNumber());
        // The rupee sign and a space go before the raw amount, so 250 shows as "₹ 250" with no
        // decimals added.
        viewHolder.amountText.setText("\u20B9 "+item.getAmount());
        viewHolder.txIdText.setText(item.getTransactionId());
        viewHolder.operatorNameText.setText(item.getOperatorName());



        // String.valueOf lets the value arrive as a number or as text. Closing balance is parsed
        // first; if any fails, the three balance views are emptied.
        try {
            // Parsed first but written last. If a later parse throws, the commission view may
            // already hold a value and the catch empties it, so the three views are all filled or
            // all blank.
            float closingBalance = Float.parseFloat(String.valueOf(item.getClosingBalance()));

            // "%.02f" gives two decimals, e.g. 12.5 becomes "12.50". String.format uses the
            // default locale, so the decimal separator may be a comma.
            viewHolder.commissionText.setText(String.format("%.02f", Float.parseFloat(String.valueOf(item.getDiscountAmount()))));
            // Float.parseFloat trims spaces and accepts a leading sign, so " -3.5 " shows as
            // "-3.50". A null value becomes the text null and fails.
            viewHolder.openingBalanceText.setText(String.format("%.02f", Float.parseFloat(String.valueOf(item.getOpeningBalance()))));
            // Only the closing balance carries the rupee sign, so 980.5 shows as "₹ 980.50".
            viewHolder.closingBalanceText.setText("\u20B9 "+String.format("%.02f", closingBalance));
        }catch (Exception e){
            // Clearing matters for recycled holders. Without it, a result with unreadable balances
            // would show the previous row's numbers.
            viewHolder.commissionText.setText("");
            viewHolder.openingBalanceText.setText("");
            viewHolder.closingBalanceText.setText("");

        }


        // A null status throws here and is swallowed. In that case, and for any status not listed
        // below, both backgrounds keep the colour from the previous binding.
        try {
            if (item.getStatus().equalsIgnoreCase("SUCCESS")) {
                // The holder mutated this drawable, so setColor recolors only this row. Without
                // mutate, rows inflated from the same background resource share its state and
                // would change together.
                viewHolder.statusBackground.setColor(Color.parseColor("#FF4DB776"));
                viewHolder.scrollLayout.setBackgroundColor(Color.parseColor("#FF4DB776"));
            }else if (item.getStatus().equalsIgnoreCase("FAIL") || item.getStatus().equalsIgnoreCase("WRONG NUMBER") || item.getStatus().equalsIgnoreCase("REFUND")|| item.getStatus().equalsIgnoreCase("FAILURE") ) {
                viewHolder.statusBackground.setColor(Color.RED);
                viewHolder.scrollLayout.setBackgroundColor(Color.RED);
            }else if (item.getStatus().equalsIgnoreCase("PROCESS")|| item.getStatus().equalsIgnoreCase("WAITING") ) {
                // PROCESS and WAITING share the third color. A new status needs a test in one of
                // the three groups, or the row keeps its last color.
                viewHolder.statusBackground.setColor(Color.parseColor("#FF8C00"));
                viewHolder.scrollLayout.setBackgroundColor(Color.parseColor("#FF8C00"));
            }
        }catch (Exception e){

        }
        // The first substring match wins, so a longer name must come before any shorter name it
        // contains. Matching is case-insensitive because both sides are lowercased. This chain
        // sits outside any try, so a null operator name throws out of onBindViewHolder.
        if (item.getOperatorName().toLowerCase().contains("AIRCEL".toLowerCase())) {

            viewHolder.operatorImage.setImageResource(R.drawable.aircel);
        } else if (item.getOperatorName().toLowerCase().contains("AIRTELDTH".toLowerCase()) ) {
            // This branch and the next set the same drawable, so their order relative to each
            // other does not change the image.
            viewHolder.operatorImage.setImageResource(R.drawable.airtel);
        } else if (item.getOperatorName().toLowerCase().contains("AIRTEL".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.drawable.airtel);

        } else if (item.getOperatorName().toLowerCase().contains("BSNL".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.drawable.bsnl);

        } else if (item.getOperatorName().toLowerCase().contains("DOCOMO".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.drawable.docomo);

        } else if (item.getOperatorName().toLowerCase().contains("RELIANCE".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.drawable.reliance);

        } else if (item.getOperatorName().toLowerCase().contains("UNINOR".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.drawable.uninor);

        } else if (item.getOperatorName().toLowerCase().contains("JIO".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.drawable.jio);

        } else if (item.getOperatorName().toLowerCase().contains("IDEA".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.drawable.idea);

        } else if (item.getOperatorName().toLowerCase().contains("LOOP".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.drawable.loop);

        } else if (item.getOperatorName().toLowerCase().contains("MTS".toLowerCase())) {
            // Some images come from mipmap resources and some from drawable ones; setImageResource
            // loads either.
            viewHolder.operatorImage.setImageResource(R.mipmap.mts);

        } else if (item.getOperatorName().toLowerCase().contains("VODAFONE".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.drawable.vodafone);

        } else if (item.getOperatorName().toLowerCase().contains("BIG".toLowerCase())) {
            // Reuses an earlier branch's drawable, so two different substrings show the same
            // image.
            viewHolder.operatorImage.setImageResource(R.drawable.reliance);

        } else if (item.getOperatorName().toLowerCase().contains("DISH".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.drawable.dishtv);

        } else if (item.getOperatorName().toLowerCase().contains("SUNDIRECT".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.drawable.sundirect);

        } else if (item.getOperatorName().toLowerCase().contains("TATASKY".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.drawable.tatasky);

        } else if (item.getOperatorName().toLowerCase().contains("TELENOR".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.drawable.uninor);

        } else if (item.getOperatorName().toLowerCase().contains("MTNL-Mumbai".toLowerCase())) {
            // The literal has a hyphen, so after lowercasing the name must contain the same
            // hyphenated form. A name with a space in its place does not match here and goes on to
            // later tests.
            viewHolder.operatorImage.setImageResource(R.drawable.mtnl);

        } else if (item.getOperatorName().toLowerCase().contains("Tata Indicom".toLowerCase())) {
            // The space inside the literal must appear in the name too. A name that writes the two
            // words together skips this branch.
            viewHolder.operatorImage.setImageResource(R.drawable.indicom);

        } else if (item.getOperatorName().toLowerCase().contains("MSEDC".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.mipmap.msedcl);

        } else if (item.getOperatorName().toLowerCase().contains("TOURENT POWER".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.mipmap.torrent);

        } else if (item.getOperatorName().toLowerCase().contains("BSES Rajdhani".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.mipmap.bses_rajdhani);

        } else if (item.getOperatorName().toLowerCase().contains("BSES Yamuna".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.mipmap.bses_yamuna);

        } else if (item.getOperatorName().toLowerCase().contains("Brihan Mumbai Electric Supply".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.mipmap.brihan_mumbai_electric_supply);

        } else if (item.getOperatorName().toLowerCase().contains("North Delhi".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.mipmap.ndpl);

        } else if (item.getOperatorName().toLowerCase().contains("Jaipur".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.mipmap.rvvnl);

        } else if (item.getOperatorName().toLowerCase().contains("Bangalore".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.mipmap.banglor);

        } else if (item.getOperatorName().toLowerCase().contains("Madhya Pradesh".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.mipmap.mpmkvvlbl);

        } else if (item.getOperatorName().toLowerCase().contains("Noida".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.mipmap.npcl);

        } else if (item.getOperatorName().toLowerCase().contains("Paschim".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.mipmap.mppkvvi);

        } else if (item.getOperatorName().toLowerCase().contains("Calcutta".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.mipmap.calcuttaelectricity);

        } else if (item.getOperatorName().toLowerCase().contains("Chhattisgarh".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.mipmap.cseb);

        } else if (item.getOperatorName().toLowerCase().contains("Corporation".toLowerCase())) {
            // A common word as the substring: any name containing "corporation" that no earlier
            // test caught ends here, so a more specific test for such a name must go above this
            // branch.
            viewHolder.operatorImage.setImageResource(R.mipmap.ipcl);

        } else if (item.getOperatorName().toLowerCase().contains("Jamshedpur".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.mipmap.juscl);

        } else if (item.getOperatorName().toLowerCase().contains("Tripura".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.mipmap.t);

        }else if (item.getOperatorName().toLowerCase().contains("AIRTEL LANDLINE".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.mipmap.airtel);

        }else if (item.getOperatorName().toLowerCase().contains("BSNL LANDLINE BILL".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.mipmap.bsnl);

        }else if (item.getOperatorName().toLowerCase().contains("DOCOMO LANDLINE".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.mipmap.docomo);

        }else if (item.getOperatorName().toLowerCase().contains("MTNL DELHI".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.mipmap.mtnl);

        }else if (item.getOperatorName().toLowerCase().contains("TIKONA".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.mipmap.tikona);

        }else if (item.getOperatorName().toLowerCase().contains("Mahanagar".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.mipmap.mgl);

        }else if (item.getOperatorName().toLowerCase().contains("Indraprast".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.mipmap.igl);

        }else if (item.getOperatorName().toLowerCase().contains("Gujarat".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.mipmap.ggcl);

        }else if (item.getOperatorName().toLowerCase().contains("ADANI".toLowerCase())) {
            viewHolder.operatorImage.setImageResource(R.mipmap.adanigas);

        } else {
            // Names matching no substring get the generic image. Since every path sets an image,
            // the logo shown always belongs to this row.
            viewHolder.operatorImage.setImageResource(R.mipmap.operater);

        }
    }

    /**
     * Only one layout exists, so the view type is ignored.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against viewGroup without attaching lets the row's layout attributes resolve,
        // while leaving the attaching to RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_lasttransaction, viewGroup, false);
        // Each call creates a holder whose constructor does all the lookups. RecyclerView then
        // reuses that holder across many binds.
        return new ViewHolder(v);
    }

    /**
     * Looks up each row view once per holder so binding avoids repeated findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The public text fields are written on every bind. The image, badge drawable and side
         * layout are package-private, so they are reachable from this adapter and its package.
         */
        public TextView dateText;
        public TextView statusText;
        public TextView mobileNoText;
        public TextView txIdText;
        public TextView closingBalanceText;
        public TextView amountText;
        ImageView operatorImage;
        public TextView commissionText;
        GradientDrawable statusBackground;
        public TextView operatorNameText;
        public TextView openingBalanceText;
        LinearLayout scrollLayout;

        /**
         * Every id looked up here must exist in adapter_lasttransaction. A missing id leaves its
         * field null, and the first bind that writes to it throws.
         */
        public ViewHolder(View v) {
            super(v);

            // A view whose type differs from the cast throws ClassCastException here, when the
            // holder is created, not during binding.
            dateText = (TextView) v.findViewById(R.id.txtdate);
            statusText = (TextView) v.findViewById(R.id.txtStatus);

            amountText = (TextView) v.findViewById(R.id.txtAmount);
            txIdText = (TextView) v.findViewById(R.id.txtTxId);
            closingBalanceText = (TextView) v.findViewById(R.id.txtClosingBalance);
            mobileNoText = (TextView) v.findViewById(R.id.txtMobileNo);
            operatorImage = (ImageView) v.findViewById(R.id.imageView);
            commissionText = (TextView) v.findViewById(R.id.txtCommi);
            // This must run after statusText is found. The txtStatus background in the layout must
            // be a GradientDrawable, or this cast fails when the holder is created.
            statusBackground = (GradientDrawable) statusText.getBackground().mutate();
            // The operator name is looked up only by txtOperatorName here, the same view that
            // BillPaymentAdapter ends up writing to.
            operatorNameText = (TextView) v.findViewById(R.id.txtOperatorName);
            openingBalanceText = (TextView) v.findViewById(R.id.txtOpeningBalance);
            // Gets the same status colour as the status badge in onBindViewHolder.
            scrollLayout = (LinearLayout) v.findViewById(R.id.Layscrollline);

        }
    }



}
