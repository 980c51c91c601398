// Stand-in for an SDK type (made-up sections package): the parts of a native ad template. Readers use two names for some parts: headline is the title, caption is the body, callToAction is the call-to-action (cta).
package sections;

import android.support.v4.media.g;

import com.moloco.sdk.internal.publisher.nativead.ui.templates.SizedTextStyle;
import com.moloco.sdk.internal.publisher.nativead.ui.templates.TextParams;

import kotlin.jvm.functions.Function0;

public class TemplateSections {
    public final TextParams title;
    public final TextParams headline;
    public final TextParams body;
    public final TextParams caption;
    public final TextParams icon;
    public final SizedTextStyle rating;
    public final g cta;
    public final g callToAction;
    public final Function0 privacyIcon;
    public final Object state;

    public TemplateSections(TextParams title, TextParams body, TextParams icon, SizedTextStyle rating, g cta,
            Function0 privacyIcon, Object state) {
        this.title = title;
        this.headline = title;
        this.body = body;
        this.caption = body;
        this.icon = icon;
        this.rating = rating;
        this.cta = cta;
        this.callToAction = cta;
        this.privacyIcon = privacyIcon;
        this.state = state;
    }

    protected TemplateSections() {
        this(null, null, null, null, null, null, null);
    }
}
