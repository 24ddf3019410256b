/*
 * Fills a RecyclerView list of table-of-resource entries, one row per TableOfResourceVo, and each
 * row shows a glyph icon, the resource name and its folio number. onCreateViewHolder inflates a
 * row and loads the icon typeface and the current theme settings into shared fields.
 * onBindViewHolder then reads those fields to color the row, and it calls setCustomResourceType to
 * pick the icon's glyph text and background. The icon comes from the item's markup icon type, or
 * from its link type when the markup type is NONE, and the teacher glyph may replace it at the
 * end. A row tap goes from the ViewHolder's click handler to the OnItemClickListener given to the
 * adapter, which receives the item at the tapped position.
 */
package com.rentalio.kitaboocloud.kitaboosdkrenderer.customviews.multresourcelist;

import static com.rentalio.commons.Constants.PlayerUIConstants.*;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalio.bookreader.factory.LinkFactory;
import com.rentalio.commons.KitabooSDKModel;
import com.rentalio.commons.datamodel.LinkVO;
import com.rentalio.commons.datamodel.TableOfResourceVo;
import com.rentalio.kitaboo.iconify.Typefaces;
import com.rentalio.commons.sdkDatamodel.SDKManager;
import com.rentalio.customui.playerTheme.ThemeUserSettingVo;
import com.rentalio.kitaboocloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the caller's list by reference, so the adapter and every ViewHolder read the same items.
 * The typeface and theme fields are first set in onCreateViewHolder, which RecyclerView runs
 * before it binds a newly made holder.
 */
public class MultiResourceAdapter extends RecyclerView.Adapter<MultiResourceAdapter.ViewHolder> {

    /**
     * This is the list object passed to the constructor, not a copy. getItemCount and the click
     * handlers read it directly, so any changes the caller makes to that list are seen here.
     */
    private List<TableOfResourceVo> resourceItems;
    /**
     * Handed to each ViewHolder when that holder is created. Replacing it later does not reach
     * holders that already exist.
     */
    private OnItemClickListener listener;
    private Context mContext;
    /**
     * Theme settings, read from KitabooSDKModel each time a holder is created; when they are null,
     * rows use the reader_font_color resource. getReaderFont() goes through Color.parseColor,
     * which accepts strings such as "#333333" and throws IllegalArgumentException on text it
     * cannot parse.
     */
    ThemeUserSettingVo themeUserSettingVo;
    /**
     * Font for the icon TextView, which shows its glyph text in this typeface.
     */
    private Typeface typeface;
    // Constructor
    public MultiResourceAdapter(Context context , ArrayList<TableOfResourceVo> tableOfResourceVoArrayList) {
        // Only the reference is stored, and nothing in this adapter adds to, removes from or
        // reorders the list.
        resourceItems = tableOfResourceVoArrayList;
        mContext = context;

    }

    // Method to set the click listener
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Call this before the list lays out its rows, because onCreateViewHolder passes the
        // current value into each new ViewHolder. Holders created earlier keep the listener they
        // got, possibly null, and then ignore taps.
        this.listener = listener;
    }

    /**
     * Called by RecyclerView whenever it needs a new row; recycled rows skip this and go straight
     * to onBindViewHolder.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView, not the inflater, adds the row to the
        // parent; the parent is still passed so the row's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_resource_item, parent, false);
        // Fetched again on every holder creation. All rows share this one field, so
        // onBindViewHolder and setCustomResourceType apply the last value fetched.
        typeface = Typefaces.get(mContext, "oupreader.ttf");
        // Re-read only here, so a theme change reaches rows bound after the next new holder is
        // made. Rebinding existing holders on their own keeps the value already stored.
        themeUserSettingVo = KitabooSDKModel.getInstance().getThemeUserSettingVo();
        // The holder keeps the listener and the list it was built with for its whole life.
        return new ViewHolder(view, listener,resourceItems);
    }

    /**
     * Runs for each position that comes into view, including reused holders. It overwrites only
     * what the item's case sets, and anything the case leaves alone still shows the previous
     * item's values.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // RecyclerView passes a position from 0 to getItemCount()-1, so it indexes resourceItems
        // directly.
        TableOfResourceVo item = resourceItems.get(position);
        // A null entry is skipped entirely, so a recycled holder keeps the title, page number and
        // icon of the item it showed before.
        if (item != null) {
            // Set before setCustomResourceType; the KITABOO_WIDGET and ACTIVITY_INJECTION cases
            // set the same typeface again.
            holder.resourceIcon.setTypeface(typeface);
            holder.resourceTitle.setText(item.getResourceName());
            // String.valueOf turns the folio into text, so 12 becomes "12", and setText never gets
            // an int, which it would treat as a string resource id.
            holder.pageNumber.setText(String.valueOf(item.getFolioNo()));
            // Sets only the icon view's text, color and background; the title and page-number
            // colors are set below.
            setCustomResourceType(item,holder.resourceIcon);

            // When theme settings exist, the title and page number both take the reader font color
            // parsed from the theme string.
            if(themeUserSettingVo != null) {
                holder.pageNumber.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                holder.resourceTitle.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
            }
            else{
                // Fallback for when no theme settings were loaded as the holder was created; it
                // gives the same color resource that the icon uses in this case.
                holder.pageNumber.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                holder.resourceTitle.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
            }
        }
    }


    /**
     * Static, so it holds no reference to the adapter; the listener and the list it needs come in
     * through its constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row, so binding does not search the view tree each time the
         * holder is reused.
         */
        TextView resourceTitle, resourceIcon, pageNumber;

        public ViewHolder(View itemView, OnItemClickListener listener, List<TableOfResourceVo> tableOfResourceVoList) {
            super(itemView);
            resourceIcon = itemView.findViewById(R.id.resource_icon);
            resourceTitle = itemView.findViewById(R.id.resource_title);
            pageNumber = itemView.findViewById(R.id.page_number);

            // One click handler per holder, set when the holder is created and kept across
            // rebinds. It reads the position at tap time, not at creation, because the holder
            // moves between items.
            itemView.setOnClickListener(view -> {
                // Handle the click event
                int position = getAdapterPosition();
                // getAdapterPosition gives NO_POSITION when the holder's item has been removed or
                // a data-set change has not yet been laid out. Those taps, and any tap while no
                // listener is set, are dropped.
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    // Passes the item read from the shared list at that position; if the list
                    // holds a null there, the listener gets null.
                    listener.onItemClick(tableOfResourceVoList.get(position));
                }
            });
        }
    }

    // Define an OnItemClickListener interface
    public interface OnItemClickListener {
        /**
         * Receives the tapped item from the row's click handler on the UI thread.
         */
        void onItemClick(TableOfResourceVo item);
    }

    /**
     * Sets the icon's glyph text, text color and background from the item. Link types are used
     * when the markup icon type is NONE and markup icon types otherwise, and a final teacher check
     * can replace the text in either case. A type with no case leaves the view as it was, which on
     * a recycled row means the previous item's icon.
     */
    public void setCustomResourceType(TableOfResourceVo tableOfResourceVo, TextView textView) {
        // getMarkupIconType() is called on directly, so each item must carry a non-null markup
        // type. Example: markup NONE with type VIDEO gives BD_RESOURCES_VIDEO_IC_TEXT, while
        // markup VIDEO gives RESOURCE_VIDEO whatever the type is.
        if (tableOfResourceVo.getMarkupIconType().equals(LinkVO.LinkMarkupType.NONE)) {
            // There is no default branch here, so a link type that is not listed changes nothing
            // before the teacher check.
            switch (tableOfResourceVo.getType()) {
                // LINK reuses the audio glyph and the audio background.
                case LINK:
                    textView.setText(BD_RESOURCES_AUDIO_IC_TEXT);
                    // Every case colors the icon text with the same theme-or-resource rule as the
                    // title and page number, so the glyph matches the row text.
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                // WEB_ADDRESSES falls through to EXTERNAL_WEB_LINK, so both get the web-link glyph
                // and background.
                case WEB_ADDRESSES:
                case EXTERNAL_WEB_LINK:
                    textView.setText(BD_RESOURCES_WEBLINK_IC_TEXT);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_WEBLINK_IC_UNSELECTED_BGC);
                    break;

                // ACTIVITY, HTML_WRAP and EXTERNAL_HTML_WRAP share the activity glyph and
                // background through fall-through.
                case ACTIVITY:
                case HTML_WRAP:
                case EXTERNAL_HTML_WRAP:
                    textView.setText(BD_RESOURCES_ACTIVITY_IC_TEXT);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_ACTIVITY_IC_UNSELECTED_BGC);
                    break;

                case KITABOO_WIDGET:
                    // Unlike most cases, this one sets the typeface again and turns all-caps off,
                    // so the glyph text is shown as given and not upper-cased.
                    textView.setTypeface(typeface);
                    textView.setAllCaps(false);
                    textView.setText(BD_RESOURCES_KITABOO_ACTIVITY_IC_TEXT);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_KITABOO_ACTIVITY_IC_UNSELECTED_BGC);
                    break;

                case ACTIVITY_INJECTION:
                    // The typeface and all-caps are set before the activity type is checked, so
                    // they change even when no glyph is chosen.
                    textView.setTypeface(typeface);
                    textView.setAllCaps(false);
                    // LinkFactory reads the activity type from the item's properties. The check
                    // ignores case, so "dropdown" or "DropDown" picks the dropdown glyph and any
                    // other non-empty value picks the input glyph.
                    String activityType = LinkFactory.getActivityType(tableOfResourceVo.getProperties());
                    // When the activity type is empty, the view keeps its earlier text, color and
                    // background, and only the typeface and caps have changed.
                    if (!activityType.isEmpty()) {
                        if (activityType.equalsIgnoreCase("dropdown")) {
                            textView.setText(BD_RESOURCES_FIB_DROPDOWN_IC_TEXT);
                            if(themeUserSettingVo != null) {
                                textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                            }
                            else{
                                textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                            }
                            textView.setBackgroundColor(BD_RESOURCES_FIB_DROPDOWN_IC_UNSELECTED_BGC);
                        } else {
                            textView.setText(BD_RESOURCES_FIB_INPUT_IC_TEXT);
                            if(themeUserSettingVo != null) {
                                textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                            }
                            else{
                                textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                            }
                            textView.setBackgroundColor(BD_RESOURCES_FIB_INPUT_IC_UNSELECTED_BGC);
                        }
                    }
                    break;

                // AUDIO shows RESOURCE_AUDIO as its text and uses the audio background.
                case AUDIO:
                    textView.setText(RESOURCE_AUDIO);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case KALTURASTREAMING:
                    textView.setText(BD_RESOURCES_KALTURA_VIDEO_IC_TEXT);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_KALTURA_VIDEO_IC_UNSELECTED_BGC);
                    break;

                case IMAGE:
                    textView.setText(BD_RESOURCES_IMAGE_IC_TEXT);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_IMAGE_IC_UNSELECTED_BGC);
                    break;

                case INTERACTIVE:
                    textView.setText(BD_RESOURCES_INTERACTIVE_IC_TEXT);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_INTERACTIVE_IC_UNSELECTED_BGC);
                    break;

                case JUMP_TO_BOOK:
                    textView.setText(BD_RESOURCES_JUMP_TO_BOOK_IC_TEXT);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_JUMP_TO_BOOK_UNSELECTED_BGC);
                    break;

                case TOC:
                    textView.setText(BD_RESOURCES_TOC_IC_TEXT);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_TOC_IC_UNSELECTED_BGC);
                    break;

                // VIDEO and VIMEO_VIDEO share the video glyph and background.
                case VIDEO:
                case VIMEO_VIDEO:
                    textView.setText(BD_RESOURCES_VIDEO_IC_TEXT);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_VIDEO_IC_UNSELECTED_BGC);
                    break;

                case YOUTUBESTREAMING:
                    textView.setText(BD_RESOURCES_YOUTUBE_VIDEO_IC_TEXT);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_YOUTUBE_VIDEO_IC_UNSELECTED_BGC);
                    break;

                // DOCUMENTS and EXTERNAL_DOCUMENTS share RESOURCE_CUSTOMIZED_DOUCUMENT and the
                // document background.
                case DOCUMENTS:
                case EXTERNAL_DOCUMENTS:
                    textView.setText(RESOURCE_CUSTOMIZED_DOUCUMENT);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_DOCUMENT_IC_UNSELECTED_BGC);
                    break;

                case SURVEY:
                    textView.setText(BD_RESOURCES_SURVEY_IC_TEXT);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    // SURVEY has its own glyph but uses the web-link background.
                    textView.setBackgroundColor(BD_RESOURCES_WEBLINK_IC_UNSELECTED_BGC);
                    break;

                case STANDALONE_INSTRUCTION:
                    textView.setText(BD_RESOURCES_Standalone_Instruction_IC_TEXT);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_Standalone_Instruction_IC_UNSELECTED_BGC);
                    break;

                // SLIDESHOW here uses the OS_LINK_ constants. SLIDE_SHOW in the markup switch is a
                // separate case that shows RESOURCE_SLIDE_SHOW.
                case SLIDESHOW:
                    textView.setText(OS_LINK_IC_SLIDESHOW_TEXT);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(OS_LINK_IC_SLIDESHOW_UNSELECTED_BGC);
                    break;

                // GLOSSARY shows RESOURCE_GLOSSARY on the audio background, the same as the
                // GLOSSARY case in the markup switch.
                case GLOSSARY:
                    textView.setText(RESOURCE_GLOSSARY);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;
            }
        } else {
            // In this switch the cases differ only in their text constant, and every one sets
            // BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC as the background. A markup type that shares a
            // name with a link type gets different text here: VIDEO shows RESOURCE_VIDEO and AUDIO
            // shows RESOURCE_AUDIO_OUP.
            switch (tableOfResourceVo.getMarkupIconType()) {
                case ADDITIONAL_RESOURCES:
                    textView.setText(RESOURCE_ADDITIONAL_RESOURCES);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case ADDITIONAL_RHYMES:
                    textView.setText(RESOURCE_ADDITIONAL_RHYMES);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case LESSON_PLAN:
                    textView.setText(RESOURCE_LESSON_PLAN);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case STUDENT_WORK_SHEET:
                    textView.setText(RESOURCE_STUDENT_WORK_SHEET);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case SUMMARY_LESSON_PLAN:
                    textView.setText(RESOURCE_SUMMARY_LESSON_PLAN);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case COMPREHENSIVE_LESSON_PLAN:
                    textView.setText(RESOURCE_COMPREHENSIVE_LESSON_PLAN);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case ANSWER_KEYS:
                    textView.setText(RESOURCE_ANSWER_KEYS);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case TEST_PAPER:
                    textView.setText(RESOURCE_TEST_PAPER);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case TEST_GENERATOR:
                    textView.setText(RESOURCE_TEST_GENERATOR);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case EMBEDDED_INTERACTIVITY:
                    textView.setText(RESOURCE_EMBEDDED_INTERACTIVITY);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case INTERACTIVITY:
                    textView.setText(RESOURCE_INTERACTIVITY);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case ANIMATION:
                    textView.setText(RESOURCE_ANIMATION);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case VIDEO:
                    textView.setText(RESOURCE_VIDEO);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case POEM_AUDIO:
                    textView.setText(RESOURCE_POEM_AUDIO);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case PROSE_AUDIO:
                    textView.setText(RESOURCE_PROSE_AUDIO);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case AUDIO:
                    textView.setText(RESOURCE_AUDIO_OUP);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case APPENDICES:
                    textView.setText(RESOURCE_APPENDICES);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case WORKSHEET:
                    textView.setText(RESOURCE_WORKSHEET);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case WEB_LINK:
                    textView.setText(RESOURCE_WEB_LINK);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case GLOSSARY:
                    textView.setText(RESOURCE_GLOSSARY);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case PRONUNCIATION:
                    textView.setText(RESOURCE_PRONUNCIATION);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case LEARNING_NUGGETS:
                    textView.setText(RESOURCE_LEARNING_NUGGETS);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case GAME:
                    textView.setText(RESOURCE_GAME);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case GEOME_TOOL:
                    textView.setText(RESOURCE_GEOME_TOOL);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case ABACUS:
                    textView.setText(RESOURCE_ABACUS);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case GEOMETRY_BOX:
                    textView.setText(RESOURCE_GEOMETRY_BOX);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case PDF:
                    textView.setText(RESOURCE_PDF);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;
                case TOOL:
                    textView.setText(RESOURCE_TOOL);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case STUDENT_ANSWER_KEYS:
                    textView.setText(RESOURCE_STUDENT_ANSWER_KEYS);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case EXERCISE:
                    textView.setText(RESOURCE_EXERCISE);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                case SLIDE_SHOW:
                    textView.setText(RESOURCE_SLIDE_SHOW);
                    if(themeUserSettingVo != null) {
                        textView.setTextColor(Color.parseColor(themeUserSettingVo.getReaderFont()));
                    }
                    else{
                        textView.setTextColor(mContext.getResources().getColor(R.color.reader_font_color));
                    }
                    textView.setBackgroundColor(BD_RESOURCES_AUDIO_IC_UNSELECTED_BGC);
                    break;

                // A markup type that is not listed ends here and leaves the view unchanged, as in
                // the first switch.
                default:
                    break;
            }
        }
        // Runs after both switches and replaces only the text, so the color and background stay as
        // the switch set them. It also runs for unlisted types. Because of &&, getIconUrl() is
        // read only when isTeacherExclusive() is true, and it must then be non-null. The match is
        // a substring test, so a path ending in teachericon.png in any folder matches.
        if(SDKManager.getInstance().isTeacherExclusive() && tableOfResourceVo.getIconUrl().contains("teachericon.png")){
            textView.setText(TEACHER_ICON);
        }
    }
    @Override
    public int getItemCount() {
        // Reads the size of the shared list on each call, so it follows any additions or removals
        // the caller makes to that list.
        return resourceItems.size();
    }
}
