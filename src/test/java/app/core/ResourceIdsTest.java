/*
 * Checks that the constants in ResourceIds address the packaged resources. Inflating the pay
 * dialog layout by its constant must give a view holding a ListView under the channel-list id, the
 * layout constant must equal the generated R value, and the string constant must resolve to the
 * expected text.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.m3839.sdk.pay.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    /**
     * The hand-written ids must reach the packaged resources (public.xml pins them).
     */
    @Test
    public void holderIdsResolveToLayoutAndString() {
        Context context = RuntimeEnvironment.getApplication();
        View view = LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.hykb_pay_dialog_pay, null);
        assertTrue(view.findViewById(ResourceIds.ViewIds.lv_pay_channels) instanceof ListView);
        assertEquals(R.layout.hykb_pay_dialog_pay, ResourceIds.LayoutIds.hykb_pay_dialog_pay);
        assertEquals("服务器异常，请稍后再试", context.getString(ResourceIds.StringIds.hykb_common_server_exception));
    }
}
