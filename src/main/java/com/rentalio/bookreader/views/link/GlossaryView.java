package com.rentalio.bookreader.views.link;

import android.content.Context;
import android.widget.TextView;

import com.rentalio.commons.datamodel.LinkVO;

/**
 * Shows a glossary link of a page: the word it explains (the link's tooltip).
 */
public class GlossaryView extends TextView {

    public GlossaryView(Context context) {
        super(context);
    }

    public void setData(LinkVO linkVO, boolean selected) {
        setText(linkVO.getTooltip());
        setSelected(selected);
    }
}
