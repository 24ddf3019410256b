/*
 * Drives the reader's Resources list under Robolectric. The @Before hook gives SDKManager an open
 * link on folio 1, the shared markups list and the single reference id R1, then opens the book
 * through ReaderActivityTest.openBook. Each test adds rows with markup(), which appends to that
 * same list, so rows must be added before showList() clicks the Resources button and idles the
 * main looper. Cells are then read back by adapter position through cell() to check filtering,
 * ordering, icons, clicks and the empty case.
 */
package com.rentalio.kitaboocloud.kitaboosdkrenderer;

import static com.rentalio.commons.Constants.PlayerUIConstants.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalio.commons.datamodel.LinkVO;
import com.rentalio.commons.datamodel.LinkVO.LinkMarkupType;
import com.rentalio.commons.datamodel.LinkVO.LinkType;
import com.rentalio.commons.datamodel.TableOfResourceVo;
import com.rentalio.commons.sdkDatamodel.SDKManager;
import com.rentalio.kitaboocloud.R;
import com.rentalio.kitaboocloud.notifier.GlobalDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The Resources button of the reader: the markups of the open page whose reference id was scanned. */
@RunWith(RobolectricTestRunner.class)
public class MultiResourceListTest {

    final ArrayList<TableOfResourceVo> markups = new ArrayList<>();
    ReaderActivity reader;

    @Before
    public void scannedPage() throws Exception {
        LinkVO openLink = new LinkVO();
        openLink.setFolioID(1);
        SDKManager.getInstance().setMarkupLinkVO(openLink);
        SDKManager.getInstance().setMarkupLinkVOList(markups);
        SDKManager.getInstance().setTeacherExclusive(false);
        // The one scanned id: the first test expects R1 rows plus audio rows with a word-sync path
        // of any id, and drops the R2 row.
        GlobalDataManager.getInstance().setMarkupRefIDList(new String[]{"R1"});
        reader = ReaderActivityTest.openBook(ReaderActivityTest.KEY).get();
    }

    /**
     * Builds one row, appends it to markups and returns it so a test can still adjust it (tooltip,
     * icon url). The name encodes type, markup type and page, e.g. VIDEO/NONE@3, which is what the
     * title assertions compare; folio 2 is where a click is expected to take the reader.
     */
    TableOfResourceVo markup(LinkType type, LinkMarkupType markupType, int page, String properties) {
        TableOfResourceVo vo = new TableOfResourceVo();
        vo.setType(type);
        vo.setMarkupIconType(markupType);
        vo.setResourceName(type + "/" + markupType + "@" + page);
        vo.setPageID(page);
        vo.setFolioNo(2);
        vo.setProperties(properties);
        vo.setUrl("");
        vo.setIconUrl("icon.png");
        markups.add(vo);
        return vo;
    }

    /**
     * Clicking only queues the fragment work; idling the main looper lets the list inflate and
     * bind before it is looked up.
     */
    RecyclerView showList() {
        reader.findViewById(R.id.resources_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return reader.findViewById(R.id.multi_resource_recyclerview);
    }

    /**
     * findViewHolderForAdapterPosition finds only bound holders, so a row that is not laid out
     * returns null here and the itemView access throws.
     */
    static TextView cell(RecyclerView list, int row, int id) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    @Test
    public void listsScannedMarkupsByPageWithAudioSyncAndHandsGlossaryToTheHost() {
        markup(LinkType.VIDEO, LinkMarkupType.NONE, 3, "referenceId:R1");
        markup(LinkType.GLOSSARY, LinkMarkupType.NONE, 1, "referenceId:R1").setTooltip("atom");
        markup(LinkType.IMAGE, LinkMarkupType.NONE, 2, "referenceId:R2");
        markup(LinkType.AUDIO, LinkMarkupType.NONE, 5, "referenceId:R1;wordSyncXMLPath:assets/a.xml");
        markup(LinkType.AUDIO, LinkMarkupType.NONE, 4, "referenceId:R3;wordSyncXMLPath:assets/b.xml");
        markup(LinkType.IMAGE, LinkMarkupType.NONE, 6, null); // no properties: neither scanned nor audio sync
        RecyclerView list = showList();

        // Expected order is by page (1, 3, 4, 5), not by insertion: the R2 image and the image
        // without properties are missing, while the R3 audio row on page 4 stays because it has a
        // word-sync path.
        String[] titles = new String[list.getAdapter().getItemCount()];
        for (int i = 0; i < titles.length; i++) titles[i] = cell(list, i, R.id.resource_title).getText().toString();
        assertEquals(Arrays.asList("GLOSSARY/NONE@1", "VIDEO/NONE@3", "AUDIO/NONE@4", "AUDIO/NONE@5"), Arrays.asList(titles));
        // A glossary row also hands its tooltip to the host, which keeps one view per glossary
        // markup, here holding atom.
        assertEquals(1, reader.glossaryViews.size());
        assertEquals("atom", reader.glossaryViews.get(0).getText().toString());
    }

    @Test
    public void iconPerTypeAndPerMarkupTypeAndTheTeacherIcon() {
        // Set before the list is built, so the row whose icon url contains teachericon gets the
        // teacher icon.
        SDKManager.getInstance().setTeacherExclusive(true);
        markup(LinkType.LINK, LinkMarkupType.NONE, 1, "referenceId:R1");
        markup(LinkType.ACTIVITY_INJECTION, LinkMarkupType.NONE, 2, "referenceId:R1;activityType:dropdown");
        markup(LinkType.ACTIVITY_INJECTION, LinkMarkupType.NONE, 3, "referenceId:R1;activityType:input");
        markup(LinkType.AUDIO, LinkMarkupType.NONE, 4, "referenceId:R1");
        markup(LinkType.AUDIO, LinkMarkupType.AUDIO, 5, "referenceId:R1");
        markup(LinkType.IMAGE, LinkMarkupType.PDF, 6, "referenceId:R1");
        markup(LinkType.IMAGE, LinkMarkupType.PDF, 7, "referenceId:R1").setIconUrl("a/teachericon.png");
        RecyclerView list = showList();

        // Expected icon text per row in page order: the LINK row shows the audio text icon,
        // ACTIVITY_INJECTION picks dropdown or input from activityType, AUDIO differs by markup
        // type NONE vs AUDIO, a PDF markup shows the PDF icon, and the teacher icon url wins over
        // PDF.
        String[] icons = {BD_RESOURCES_AUDIO_IC_TEXT, BD_RESOURCES_FIB_DROPDOWN_IC_TEXT, BD_RESOURCES_FIB_INPUT_IC_TEXT,
                RESOURCE_AUDIO, RESOURCE_AUDIO_OUP, RESOURCE_PDF, TEACHER_ICON};
        for (int i = 0; i < icons.length; i++) assertEquals(icons[i], cell(list, i, R.id.resource_icon).getText().toString());
        TextView dropdown = cell(list, 1, R.id.resource_icon);
        // The dropdown row also gets a plain colour background, which is why the cast to
        // ColorDrawable holds.
        assertEquals(BD_RESOURCES_FIB_DROPDOWN_IC_UNSELECTED_BGC, ((ColorDrawable) dropdown.getBackground()).getColor());
    }

    @Test
    public void aClickReachesTheHostAndClosesTheListOnlyForGlossaryAndAudioSync() {
        markup(LinkType.VIDEO, LinkMarkupType.NONE, 1, "referenceId:R1");
        markup(LinkType.GLOSSARY, LinkMarkupType.NONE, 2, "referenceId:R1");
        markup(LinkType.AUDIO, LinkMarkupType.NONE, 3, "referenceId:R1;wordSyncXMLPath:assets/a.xml");

        RecyclerView list = showList();
        // Row 0 is the video: the click makes the host open the row's folio 2, whose page is 300
        // wide, and the list fragment stays.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(300, ReaderActivityTest.shownPage(reader).getWidth()); // the host went to folio 2
        assertNotNull(reader.getSupportFragmentManager().findFragmentById(R.id.multi_resource_fragment_container_view));

        // Rows 1 and 2 (glossary and audio with word sync) each close the list, so it is reopened
        // with showList() before each click and the looper is idled before checking that the
        // container is empty.
        for (int row = 1; row <= 2; row++) {
            showList().findViewHolderForAdapterPosition(row).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(reader.getSupportFragmentManager().findFragmentById(R.id.multi_resource_fragment_container_view));
        }
    }

    @Test
    public void noMarkupShowsTheNoResourcesText() {
        // With no open link the list shows the no-resources text and hides the recycler, although
        // SDKManager still holds the markups list.
        SDKManager.getInstance().setMarkupLinkVO(null);
        RecyclerView list = showList();
        assertEquals(View.VISIBLE, reader.findViewById(R.id.no_resources_text).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
