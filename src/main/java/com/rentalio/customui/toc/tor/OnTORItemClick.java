package com.rentalio.customui.toc.tor;

import com.rentalio.bookreader.views.link.GlossaryView;
import com.rentalio.commons.datamodel.TableOfResourceVo;

import java.util.ArrayList;

/**
 * The reader's side of the table of resources: a picked resource, and the glossary views of a page.
 */
public interface OnTORItemClick {

    void onTorItemClick(TableOfResourceVo item);

    void glossaryListOnPage(ArrayList<GlossaryView> glossaryViews, int folioID);
}
