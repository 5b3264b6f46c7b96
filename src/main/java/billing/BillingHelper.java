package billing;

import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Reads in-app purchases from the Play billing service object by reflection (the Facebook SDK's
 * in-app purchase reader, as DeferredTask case 2 calls it). Every failure gives no result.
 */
public final class BillingHelper {
    public static final BillingHelper INSTANCE = new BillingHelper();
    private static final String SERVICE_CLASS = "com.android.vending.billing.IInAppBillingService";

    private BillingHelper() {
    }

    /** The purchase data strings of the current in-app purchases; empty without a service. */
    public static ArrayList<String> getPurchases(Context context, Object service) {
        if (service == null) {
            return new ArrayList<>();
        }
        Class<?> serviceClass = INSTANCE.loadClass(context, SERVICE_CLASS);
        Method method = serviceClass == null ? null : INSTANCE.getMethod(serviceClass, "getPurchases");
        if (method == null) {
            return new ArrayList<>();
        }
        try {
            return INSTANCE.toPurchaseList(method.invoke(service, 3, context.getPackageName(), "inapp", null));
        } catch (ReflectiveOperationException | RuntimeException e) {
            return new ArrayList<>();
        }
    }

    public Class<?> loadClass(Context context, String className) {
        try {
            return Class.forName(className, false, context.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The first public method of cls named name, or null. */
    public Method getMethod(Class<?> cls, String name) {
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(name)) {
                return method;
            }
        }
        return null;
    }

    /** The billing service's purchase history reply, or null. */
    public Object getPurchaseHistory(Context context, Object service) {
        Class<?> serviceClass = loadClass(context, SERVICE_CLASS);
        Method method = serviceClass == null ? null : getMethod(serviceClass, "getPurchaseHistory");
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(service, 6, context.getPackageName(), "inapp", null, new Bundle());
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** The purchase data strings of a billing reply bundle; empty for anything else. */
    public ArrayList<String> toPurchaseList(Object reply) {
        if (reply instanceof Bundle) {
            ArrayList<String> list = ((Bundle) reply).getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            if (list != null) {
                return list;
            }
        }
        return new ArrayList<>();
    }
}
