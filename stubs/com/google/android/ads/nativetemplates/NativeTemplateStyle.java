// Stand-in for Google's native ad templates (com.google.android.ads.nativetemplates):
// NativeTemplateStyle.
package com.google.android.ads.nativetemplates;

/** Colours and fonts for a TemplateView; callers set none, so the template keeps its own look. */
public class NativeTemplateStyle {

    private NativeTemplateStyle() {
    }

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
