package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    /**
     * The numbers the id holders carry (public.xml pins them) reach the packaged layout and text.
     */
    @Test
    public void holderIdsResolveToLayoutAndString() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(2131296412, R.layout.hykb_pay_dialog_pay);
        View view = LayoutInflater.from(context).inflate(R.layout.hykb_pay_dialog_pay, null);
        assertTrue(view.findViewById(R.id.lv_pay_channels) instanceof ListView);
        assertEquals("服务器异常，请稍后再试", context.getString(R.string.hykb_common_server_exception));
    }
}
