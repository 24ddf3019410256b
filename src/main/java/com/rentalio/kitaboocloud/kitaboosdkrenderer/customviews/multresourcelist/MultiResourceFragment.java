/*
 * Shows the resources linked to the SDK's current markup as a list sorted by page ID. onCreateView
 * keeps the markup entries whose properties carry a referenceId found in GlobalDataManager's
 * reference IDs. It turns the glossary entries into GlossaryView objects and hands them to the
 * host, then appends audio-sync entries and binds everything to a MultiResourceAdapter. Filtering
 * sets isAudioSyncAvailable, which the later audio-sync step reads, so filtering must run first. A
 * tap goes to the host, and glossary or audio-sync items also remove the fragment.
 */
package com.rentalio.kitaboocloud.kitaboosdkrenderer.customviews.multresourcelist;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalio.bookreader.views.link.GlossaryView;
import com.rentalio.commons.datamodel.LinkVO;
import com.rentalio.commons.datamodel.TableOfResourceVo;
import com.rentalio.commons.datamodel.UserChapterVO;
import com.rentalio.commons.sdkDatamodel.SDKManager;
import com.rentalio.customui.toc.tor.OnTORItemClick;
import com.rentalio.kitaboo.constants.ShelfUIConstants;
import com.rentalio.kitaboo.iconify.Typefaces;
import com.rentalio.kitaboocloud.R;
import com.rentalio.kitaboocloud.notifier.GlobalDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MultiResourceFragment extends Fragment {

    private RecyclerView recyclerView;

    private TextView noResourceText;
    private ArrayList<TableOfResourceVo> resourceItems;
    private ArrayList<TableOfResourceVo> allMarkupVOList;
    /**
     * Reference IDs read from GlobalDataManager; they must be assigned before
     * getTableOfResourceListByPageID runs, because that method loops over them.
     */
    private String[] QRCRefIDs;
    /**
     * Only filtering ever sets this, and only to true, so it stays true on this instance for later
     * onCreateView calls.
     */
    private boolean isAudioSyncAvailable = false ;
    // A list to store all GlossaryView objects
    ArrayList<GlossaryView> mGlossaryViewList = new ArrayList<>();

    /**
     * Both parameters are ignored; the result is a plain fragment.
     */
    public static MultiResourceFragment newInstance(String param1, String param2) {
        return new MultiResourceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_resource, container, false);
        // Cleared so a recreated view does not add glossary views on top of those from an earlier
        // pass.
        mGlossaryViewList.clear();
        // The host context must implement OnTORItemClick or the cast fails; a null context gives a
        // null listener, which is checked before each use.
        OnTORItemClick listener = (OnTORItemClick) getContext();
        recyclerView = view.findViewById(R.id.multi_resource_recyclerview);
        Typeface typeFace = Typefaces.get(getContext(), getResources().getString(R.string.kitaboo_bookshelf_font_file_name));
        TextView backButton = view.findViewById(R.id.back_button);
        noResourceText =  view.findViewById(R.id.no_resources_text);
        backButton.setTypeface(typeFace);
        backButton.setAllCaps(false);
        backButton.setText(ShelfUIConstants.SHELF_LOGIN_BACK_IC_TEXT);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);

        backButton.setOnClickListener( v -> dismissFragment());
        if(SDKManager.getInstance().getMarkupLinkVO() != null){
            int pageId = SDKManager.getInstance().getMarkupLinkVO().getPageID();
            allMarkupVOList = SDKManager.getInstance().getMarkupLinkVOList();
            QRCRefIDs = GlobalDataManager.getInstance().getMarkupRefIDList();
            resourceItems = getTableOfResourceListByPageID(allMarkupVOList,pageId);
            // Create the glossary views and add them to the list
            for (int i=0; i<resourceItems.size(); i++){
                // Null entries are skipped; only glossary entries get a view here.
                if (resourceItems.get(i) != null && resourceItems.get(i).getType().equals(LinkVO.LinkType.GLOSSARY)) {
                    GlossaryView glossaryView = new GlossaryView(this.getContext());
                    TableOfResourceVo tableOfResourceVo = resourceItems.get(i);
                    LinkVO linkVO = new LinkVO();
                    linkVO.setType(tableOfResourceVo.getType().toString());
                    linkVO.setFolioID(tableOfResourceVo.getFolioNo());
                    linkVO.setProperties(tableOfResourceVo.getProperties());
                    linkVO.setUrl(tableOfResourceVo.getUrl());
                    linkVO.setIconUrl(tableOfResourceVo.getIconUrl());
                    linkVO.setPageID(tableOfResourceVo.getPageID());
                    linkVO.setLinkID(tableOfResourceVo.getResourceID());
                    linkVO.setmIsExternal(tableOfResourceVo.getUrl().contains("http") || tableOfResourceVo.getUrl().contains("Http"));
                    linkVO.setSrtUrl(tableOfResourceVo.getSrtUrl());
                    linkVO.setTooltip(tableOfResourceVo.getTooltip());
                    glossaryView.setData(linkVO, false);
                    mGlossaryViewList.add(glossaryView);
                }
            }

            /** Pass the glossary list of the page to the listener **/
            if(listener!=null) {
                // Called even when no glossary entries matched, so the host may get an empty list.
                listener.glossaryListOnPage(mGlossaryViewList , SDKManager.getInstance().getMarkupLinkVO().getFolioID());
            }

            // Add the audio sync resources
            if(isAudioSyncAvailable){
                // This scans the whole markup list, not just the matched entries, so one matched
                // audio-sync entry brings in every audio-sync entry.
                ArrayList<TableOfResourceVo> audioSyncList  = getAllAudioSyncResources();
                if(audioSyncList.size()>0){
                    resourceItems.addAll(audioSyncList);
                }
            }

            if(resourceItems.size()>0) {
                // The sort is stable, so entries with equal page IDs keep their order: the
                // filtered ones first, then the appended audio-sync ones.
                Collections.sort(resourceItems, new Comparator<TableOfResourceVo>() {
                    @Override
                    public int compare(TableOfResourceVo obj1, TableOfResourceVo obj2) {
                        return Integer.compare(obj1.getPageID(), obj2.getPageID());
                    }
                });
                
                MultiResourceAdapter resourceAdapter = new MultiResourceAdapter(getContext(), resourceItems);
                // The host is notified before dismissal; item types other than glossary and audio
                // sync leave the list open.
                resourceAdapter.setOnItemClickListener(item -> {
                    if (listener != null) {
                        listener.onTorItemClick(item);
                    }
                    boolean isGlossaryType = item.getType().equals(LinkVO.LinkType.GLOSSARY);
                    if(isAudioSyncObj(item) || isGlossaryType)
                        dismissFragment();
                });

                DividerItemDecoration dividerItemDecoration =
                        new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
                recyclerView.addItemDecoration(dividerItemDecoration);

                recyclerView.setAdapter(resourceAdapter);
            } else {
                showNoResourceText();
            }

        } else {
            showNoResourceText();
        }

        return view;
    }
    /**
     * Flattens the resource lists of all internal chapters into one list, skipping chapters whose
     * lists are empty.
     */
    private ArrayList<TableOfResourceVo> getAllTableOfResourceList(){
        ArrayList<UserChapterVO> resourceList = SDKManager.getInstance().getInternalResources();
        ArrayList<TableOfResourceVo> resourceListOfVo = new ArrayList<>();
        for(int i=0; i< resourceList.size(); i++) {
            if (resourceList.get(i).getResourcelist().size() > 0) {
                resourceListOfVo.addAll(resourceList.get(i).getResourcelist());
            }
        }
        return  resourceListOfVo;
    }


    /**
     * Entries with null properties are dropped. Matching audio-sync entries are not added but set
     * isAudioSyncAvailable, so onCreateView can append them later.
     */
    private ArrayList<TableOfResourceVo> getTableOfResourceListByPageID(ArrayList<TableOfResourceVo> resourceList,int pageID){
        ArrayList<TableOfResourceVo> resourceListOfVo = new ArrayList<>();

            for (TableOfResourceVo vo : resourceList) {
                boolean isExist = false;
                if (vo.getProperties() != null) {
                    for (String refID : QRCRefIDs) {
                        if(isMarkUpReferenceAvailable(vo, refID)){
                            isExist = true;
                            break;
                        }
                    }
                    if(isExist){
                        // Audio sync resources are added separately
                        if (isAudioSyncObj(vo)) {
                            isAudioSyncAvailable = true;
                            continue;
                        }
                            resourceListOfVo.add(vo);
                    }
                }
            }

        return  resourceListOfVo;
    }



    /**
     * Decided by the first property starting with "referenceId:" that has text after the colon.
     * For "type:x;referenceId:ab12", refereceID "ab12" gives true and "ab" gives false. Only the
     * text between the first and second colon is compared, so "referenceId:a:b" is compared as
     * "a".
     */
    public boolean isMarkUpReferenceAvailable(TableOfResourceVo vo,String refereceID) {
        String[] propertyList = vo.getProperties().split(";");
        for (String property : propertyList) {
            if(property.startsWith("referenceId:")){
                if(property.split(":").length>1) {
                    return property.split(":")[1].equals(refereceID);
                }
            }
        }
        return false;
    }

    /**
     * Replaces the list with the empty-state text.
     */
    private void showNoResourceText(){
        noResourceText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * The fragment is looked up in its container rather than taken as this. It is removed, and the
     * QR-scanned flag reset, only when that fragment is visible.
     */
    public void dismissFragment() {
        if (getActivity() != null) {
            MultiResourceFragment fragment = (MultiResourceFragment)
                    getActivity().getSupportFragmentManager().findFragmentById(R.id.multi_resource_fragment_container_view);
            if (fragment != null && fragment.isVisible()) {
                getActivity().getSupportFragmentManager().
                        beginTransaction().
                        remove(fragment).commit();
                GlobalDataManager.getInstance().setQRCodeScanned(false);
            }
        }
    }

    private boolean isAudioSyncObj(TableOfResourceVo tableOfResourceVo){
        // Audio-sync items are recognized only by this literal substring in the properties string,
        // so any other path prefix, or no properties, is not treated as audio sync.
        if(tableOfResourceVo.getProperties() != null && tableOfResourceVo.getProperties().contains("wordSyncXMLPath:assets")){
            return true;
        }else
         return false;
    }

    /**
     * True as soon as any entry in the list is audio sync; false for an empty list.
     */
    private boolean checkResourceListForAudioSync(ArrayList<TableOfResourceVo> resourceList){
        for(TableOfResourceVo vo : resourceList){
            if(isAudioSyncObj(vo)){
                return true;
            }
        }
        return false;
    }

    /**
     * Collects every audio-sync entry of allMarkupVOList in its original order.
     */
    private ArrayList<TableOfResourceVo> getAllAudioSyncResources(){
        ArrayList<TableOfResourceVo> resourceListOfVo = new ArrayList<>();
        for(TableOfResourceVo vo : allMarkupVOList){
            if(isAudioSyncObj(vo)){
                resourceListOfVo.add(vo);
            }
        }
        return  resourceListOfVo;
    }


}
