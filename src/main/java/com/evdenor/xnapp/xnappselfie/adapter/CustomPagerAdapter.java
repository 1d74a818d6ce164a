/*
 * Turns each BannerDetails in a list into one ViewPager page. For each banner, instantiateItem
 * picks one of three layouts: a remote image when the banner URL is valid, an automated promotion
 * card when the app-wide principle parameters enable it, or a default drawable. The promotion card
 * fills message templates read from the database with the banner's amounts, units and currency,
 * then adds colour, description, image and an expiry label. The inflated root view is itself the
 * page key, which isViewFromObject and destroyItem depend on. getItemPosition makes the pager
 * rebuild every page after a data change.
 */
package com.evdenor.xnapp.xnappselfie.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.evdenor.xnapp.xnappselfie.R;
import com.evdenor.xnapp.xnappselfie.common.CommonMethods;
import com.evdenor.xnapp.xnappselfie.common.XnappLog;
import com.evdenor.xnapp.xnappselfie.common.XnappSelfieMain;
import com.evdenor.xnapp.xnappselfie.database.DbOrderTransaction;
import com.evdenor.xnapp.xnappselfie.structure.BannerDetails;

import java.util.ArrayList;

public class CustomPagerAdapter extends PagerAdapter {
    public Context mContext;
    public LayoutInflater mLayoutInflater;
    /**
     * Holds the caller's list by reference. getCount and instantiateItem read it directly, so the
     * pager needs notifyDataSetChanged to see changes made to it.
     */
    public ArrayList<BannerDetails> bannerDetails;
    /**
     * When true, the image view of every page gets the shadow background at the end of
     * instantiateItem, whichever layout was used.
     */
    public boolean isShadow;
    public XnappSelfieMain mainApp;

    public CustomPagerAdapter(Context context, ArrayList<BannerDetails> promotionBannerList, boolean isShadow, boolean isPlaceHolderImg) {
        mContext = context;
        this.bannerDetails = promotionBannerList;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.isShadow = isShadow;
        mainApp = XnappSelfieMain.getInstance();
    }

    @Override
    public int getCount() {
        return bannerDetails.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the root view as the page key, so comparing identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        View itemView = null;
        BannerDetails promotionBanner = bannerDetails.get(position);

        itemView = mLayoutInflater.inflate(R.layout.banner_image_row, container, false);
        ImageView imageView = itemView.findViewById(R.id.banner_imageView);
        TextView tvQuota = itemView.findViewById(R.id.tvQuotaLimited);

        // The quota label starts hidden. It is shown only when the remaining quota lies between
        // the two threshold shares of the total quota.
        tvQuota.setVisibility(View.GONE);
        double amtPercent1 = 0.00, amtPercent2 = 0.00;

        // Example: quota 200 with thresholds 40 and 10 gives 80 and 20. A remaining quota of 50
        // shows the label, while 90 or 15 keeps it hidden. A quota of zero or less skips the
        // check.
        if (promotionBanner.getPromotionQuota() > 0) {
            amtPercent1 = (promotionBanner.getPromotionQuota() * (promotionBanner.getQuotaThreshold1() / 100.0));
            amtPercent2 = (promotionBanner.getPromotionQuota() * (promotionBanner.getQuotaThreshold2() / 100.0));
            if (promotionBanner.getQuotaRemaining() <= amtPercent1 && promotionBanner.getQuotaRemaining() >= amtPercent2) {
                tvQuota.setVisibility(View.VISIBLE);
            }
        }

        // A null, empty or invalid URL falls through to the automated card or the default image.
        if (promotionBanner.getBannerUrl() != null && !promotionBanner.getBannerUrl().isEmpty() && URLUtil.isValidUrl(promotionBanner.getBannerUrl())) {
            imageView.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.ic_default_banner);
            // The signature ties Glide's cache entry to the banner's modified time, so an edited
            // banner with the same URL is fetched again instead of being served from cache.
            options.signature(new ObjectKey(promotionBanner.getModifiedDateTime()));
            Glide.with(mContext).load(promotionBanner.getBannerUrl()).apply(options).into(imageView);
        } else if (mainApp.getPrincipleParameters().getEnableAutomatedPromoBanner() == 1) {

            // The first inflated layout is dropped here. itemView and imageView now point into the
            // promo layout, so the shadow and addView below apply to it.
            itemView = mLayoutInflater.inflate(R.layout.auto_promo_banner_row, container, false);
            imageView = itemView.findViewById(R.id.ivPromoBanner);
            ImageView ivTypeIcon = itemView.findViewById(R.id.ivPromoTypeIcon);
            TextView tvAssiDesc = itemView.findViewById(R.id.tvDynamicDesc);
            TextView tvPromoDesc = itemView.findViewById(R.id.tvPromoDesc);
            TextView tvLblEndsHours = itemView.findViewById(R.id.tvPromoExpiry);
            View underlineView = itemView.findViewById(R.id.underlineView);
            Cursor cursor = null;
            String promoMessageFormat = "";
            int qualificationIntId = -1, assignmentIntId = -1;
            double promotionAmount = 0;

            try {
                promotionAmount = promotionBanner.getPromotionAmount();
                // Range basis 1 and 2 choose the qualification format id. Any other value leaves
                // it at -1, so no template is loaded and only the assignment description, if any,
                // is shown.
                if (promotionBanner.getRangeBasis() == 1) {
                    qualificationIntId = 5;
                } else if (promotionBanner.getRangeBasis() == 2) {
                    qualificationIntId = 6;
                }

                // This runs before the switch. If it throws, the catch below skips the icon,
                // message and expiry label for this page.
                double[] conversions = CommonMethods.getHighestNumerator(promotionBanner.getQualificationGroup());
                // Cases match by value, so the default in the middle still catches only codes
                // other than 1, 2, 4, 5 and 6, such as 3. Codes 1 and 5 give the same id and icon,
                // and so do codes 2 and 6.
                switch (promotionBanner.getPromotionTypeCode()) {
                    case 1:
                        assignmentIntId = 7;
                        ivTypeIcon.setImageResource(R.mipmap.ic_amt_off);
                        break;
                    case 2:
                        assignmentIntId = 8;
                        ivTypeIcon.setImageResource(R.mipmap.ic_percent_off);
                        break;
                    default:
                        assignmentIntId = 11;
                        ivTypeIcon.setImageResource(R.mipmap.ic_amt_off);
                        break;
                    case 4:
                        assignmentIntId = 9;
                        ivTypeIcon.setImageResource(R.mipmap.ic_free_goods);
                        break;
                    case 5:
                        assignmentIntId = 7;
                        ivTypeIcon.setImageResource(R.mipmap.ic_amt_off);
                        break;
                    case 6:
                        assignmentIntId = 8;
                        ivTypeIcon.setImageResource(R.mipmap.ic_percent_off);
                        break;
                }
                // Message is built only when both format ids are known
                if (qualificationIntId != -1 && assignmentIntId != -1) {
                    cursor = DbOrderTransaction.getPromoItemMsgFormat(qualificationIntId, assignmentIntId);
                    if (cursor != null && cursor.moveToFirst()) {
                        // Every row is appended with a leading space, so rows A and B give " A B".
                        // Null columns are skipped.
                        do {
                            String str = cursor.getString(cursor.getColumnIndex("MessageFormat"));
                            if (str != null) {
                                promoMessageFormat = promoMessageFormat + " " + str;
                            }
                        } while (cursor.moveToNext());
                    }

                    // Only type 1, with pro rata other than N ignoring case and range basis 1,
                    // scales by the qualification here. Other banners with a positive forEach use
                    // the next branch, and the rest keep the raw amount.
                    if ((promotionBanner.getPromotionTypeCode() == 1) && (!promotionBanner.getProRata().equalsIgnoreCase("N")) && (promotionBanner.getRangeBasis() == 1)) {
                        if(XnappSelfieMain.getInstance().getPrincipleParameters().getDisplayGetValueForHighestUOM() == 1)
                            promotionAmount = CommonMethods.getRoundedValue((promotionAmount * (conversions[0] / conversions[1])), 0);
                        else
                            promotionAmount = promotionAmount * (promotionBanner.getQualificationValue());
                    } else if (promotionBanner.getForEach() > 0) {

                        // Example without the highest-unit flag: amount 5, qualification 12 and
                        // forEach 3 give 5 × 12 / 3 = 20.
                        if (XnappSelfieMain.getInstance().getPrincipleParameters().getDisplayGetValueForHighestUOM() == 1)
                            promotionAmount = ((promotionBanner.getForEach() * promotionAmount) * (conversions[0] / conversions[1]));
                        else
                            promotionAmount = (promotionAmount * ((promotionBanner.getQualificationValue()) / promotionBanner.getForEach()));
                    }

                    // For type 4, a fractional part of 0.96 or more, as in 2.97, goes to
                    // getRoundedValue with zero places. Anything lower is truncated, so 2.5
                    // becomes 2.
                    if (promotionBanner.getPromotionTypeCode() == 4) {
                        if (promotionAmount - Math.floor(promotionAmount) >= 0.96) {
                            promotionAmount = CommonMethods.getRoundedValue(promotionAmount, 0);
                        } else {
                            promotionAmount = (int) promotionAmount;
                        }
                    }

                    // Each placeholder is replaced by its value wrapped in bold tags, which
                    // Html.fromHtml renders below. Placeholders absent from the template are left
                    // untouched.
                    promoMessageFormat = (promoMessageFormat.replace("<QFN>", "<b>" + CommonMethods.convertDoubleToStrTrimZero(promotionBanner.getQualificationValue(), XnappSelfieMain.getInstance().getPrincipleParameters().getDecimalPlaces()) + "</b>"));
                    promoMessageFormat = (promoMessageFormat.replace("<CS>", "<b>" + mainApp.getLocationDetails().getCurrencySymbol() + "</b>"));
                    promoMessageFormat = (promoMessageFormat.replace("<QUOM>", "<b>" + promotionBanner.getQualificationUOM() + "</b>"));
                    promoMessageFormat = (promoMessageFormat.replace("<ASN>", "<b>" + CommonMethods.convertDoubleToStrTrimZero(promotionAmount, XnappSelfieMain.getInstance().getPrincipleParameters().getDecimalPlaces()) + "</b>"));
                    promoMessageFormat = (promoMessageFormat.replace("<AUOM>", "<b>" + promotionBanner.getAssignmentUOM() + "</b>"));
                }

                if (promotionBanner.getAutoBannerDetails() != null) {

                    if (promotionBanner.getAutoBannerDetails().getColorCode() != null && !promotionBanner.getAutoBannerDetails().getColorCode().isEmpty()) {
                        // Color.parseColor throws IllegalArgumentException on an unrecognised
                        // colour string. That goes to the catch, which leaves the rest of the card
                        // unfilled.
                        tvPromoDesc.setTextColor(Color.parseColor(promotionBanner.getAutoBannerDetails().getColorCode()));
                        underlineView.setBackgroundColor(Color.parseColor(promotionBanner.getAutoBannerDetails().getColorCode()));
                    } else {
                        tvPromoDesc.setTextColor(mContext.getResources().getColor(R.color.blacklight));
                        underlineView.setBackgroundColor(mContext.getResources().getColor(R.color.blacklight));
                    }

                    if (promotionBanner.getAutoBannerDetails().getPromotionDescription() != null && !promotionBanner.getAutoBannerDetails().getPromotionDescription().isEmpty()) {
                        tvPromoDesc.setText(promotionBanner.getAutoBannerDetails().getPromotionDescription());
                    } else {
                        tvPromoDesc.setText("");
                    }

                    // No placeholder is set here, so an invalid promotion image URL leaves the
                    // layout's own image in place.
                    if (URLUtil.isValidUrl(promotionBanner.getAutoBannerDetails().getPromotionImageUrl())) {

                        RequestOptions options = new RequestOptions();
                        options.signature(new ObjectKey(promotionBanner.getAutoBannerDetails().getModifiedDateTime()));
                        Glide.with(mContext).load(promotionBanner.getAutoBannerDetails().getPromotionImageUrl()).apply(options).into(imageView);
                    }

                    // The assignment description is appended straight after the template text,
                    // with no separator.
                    if (promotionBanner.getAutoBannerDetails().getAssignmentDesc() != null)
                        promoMessageFormat = promoMessageFormat + promotionBanner.getAutoBannerDetails().getAssignmentDesc();
                }

                // When there are more qualifying items than the configured limit, the message is
                // made INVISIBLE, which keeps its space in the card.
                if (promotionBanner.getTotalQualificationCount() <= mainApp.getPrincipleParameters().getPromoBannerMaxItemLimit()) {
                    tvAssiDesc.setVisibility(View.VISIBLE);
                    tvAssiDesc.setText(Html.fromHtml(promoMessageFormat));
                }
                else
                    tvAssiDesc.setVisibility(View.INVISIBLE);

                // The dateDifference result is cut to an int. Above 7 the label shows the
                // reformatted expiry date, 1 to 7 uses the days label, and 0 or less recomputes
                // with timeDifference and uses the hours label.
                int days = (int) CommonMethods.dateDifference(promotionBanner.getExpiryDate(), "yyyy-MM-dd HH:mm:ss");

                if (days > 7) {
                    tvLblEndsHours.setText(mContext.getResources().getString(R.string.Text_ends) + " " + CommonMethods.convertDateFormat(promotionBanner.getExpiryDate(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));
                } else if (days <= 0) {
                    days = (int)CommonMethods.timeDifference(promotionBanner.getExpiryDate(), "yyyy-MM-dd HH:mm:ss");
                    tvLblEndsHours.setText( days + mContext.getResources().getString(R.string.LblTxt_HoursRemaing));
                } else {
                    tvLblEndsHours.setText(days + " " + mContext.getResources().getString(R.string.LblTxt_DaysRemaing));
                }


            } catch (Exception e) {
                // Any failure while building the card is logged, and the partly filled page is
                // still added below.
                XnappLog.logException("PromotionMsgFormat", e, "Home screen promo Banner");
            } finally {
                // Closing in finally releases the cursor whether the loop finished or threw.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        } else {
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_default_banner));
        }

        if (isShadow) {
            imageView.setBackgroundResource(R.drawable.shadow_bg);
        }
        // The page must be added to the container here, and the same view is returned as its key.
        container.addView(itemView);

        return itemView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // The key is the root view from instantiateItem. It is removed when it is a
            // LinearLayout or a FrameLayout.
            if (object instanceof LinearLayout) {
                container.removeView((LinearLayout) object);
            } else if (object instanceof FrameLayout) {
                container.removeView((FrameLayout) object);
            }
        } catch (Exception e) {
            XnappLog.logException("destroyItem", e, "Home screen banner");
        }
    }

    /**
     * Only the list reference is swapped. The pager shows the new list after notifyDataSetChanged,
     * which, with getItemPosition below, recreates every page.
     */
    public void setPromotionBannerDetails(ArrayList<BannerDetails> promotionBannerList) {
        bannerDetails = promotionBannerList;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as gone, so notifyDataSetChanged destroys and
        // re-instantiates all pages with the current banner data.
        return POSITION_NONE;
    }
}
