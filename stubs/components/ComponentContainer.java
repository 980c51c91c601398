// Stand-in for an R8-merged SDK dispatcher: a named tag store holder, which also carries the parts of a native ad template.
package components;

import android.support.v4.media.g;

import com.moloco.sdk.internal.publisher.nativead.ui.templates.SizedTextStyle;
import com.moloco.sdk.internal.publisher.nativead.ui.templates.TextParams;

import kotlin.jvm.functions.Function0;

import sections.TemplateSections;

public class ComponentContainer extends TemplateSections {
    public Object store;
    public Object name;

    public ComponentContainer() {
    }

    public ComponentContainer(TextParams title, TextParams body, TextParams icon, SizedTextStyle rating, g cta,
            Function0 privacyIcon, Object state) {
        super(title, body, icon, rating, cta, privacyIcon, state);
    }
}
