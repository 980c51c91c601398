// Stand-in for the Moloco SDK (R8-renamed ui.templates.m_2): a native template's image, its URL and its content.
package com.moloco.sdk.internal.publisher.nativead.ui.templates;

public class m_2 {
    public m_2(String url, Object content) {
    }
}
