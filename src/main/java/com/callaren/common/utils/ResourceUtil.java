/*
 * Looks up resources by name at run time through Resources.getIdentifier in the app's own package,
 * and inflates layouts or reads custom view attributes using those ids. Most getters are one-line
 * wrappers over two private helpers that differ only in argument order. getIdentifier returns 0
 * for an unknown name. Callers such as findStringByName and inflateLayoutByName pass that 0 on,
 * and the later lookup then fails. getAttr parses raw AttributeSet values and resolves "@<number>"
 * references itself.
 */
package com.callaren.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ResourceUtil {
    /**
     * 自定义属性和id的映射关系
     */
    private static Map<String, Integer> R2CUSTOMATTRS = new HashMap<String, Integer>();

    static {
        R2CUSTOMATTRS.put("image", 0);
        R2CUSTOMATTRS.put("inputType", 1);
        R2CUSTOMATTRS.put("hint", 2);
        R2CUSTOMATTRS.put("warning", 3);
        R2CUSTOMATTRS.put("imagevisibility", 4);
        R2CUSTOMATTRS.put("buttonvisibility", 5);
        R2CUSTOMATTRS.put("backvisibility", 6);
        R2CUSTOMATTRS.put("closevisibility", 7);
        R2CUSTOMATTRS.put("pay_icon",8);
        R2CUSTOMATTRS.put("pay_icon_desc",9);
        R2CUSTOMATTRS.put("title_logo_layout",10);
    }

    /**
     * @param context  应用程序上下文
     * @param str  资源文件字符串标识
     * @description 根据名字返回 res 中 values 里的字符串
     * @return 字符串值
     */
    public static String findStringByName(Context context, String str) {
        int stringId = getStringResource(context, str);
        // An unknown name yields id 0, and getString then throws Resources.NotFoundException.
        return context.getResources().getString(stringId);
    }

    /**
     * @param parentView  父View
     * @param rName  资源文件字符串标识
     * @description 根据id名字在父View中查找子View
     * @param <T>
     * @return 找到的View
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewByName(View parentView, String rName) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (T) parentView.findViewById(getIdResource(parentView.getContext(), rName));
    }

    /**
     * @param context  上下文
     * @param attrs           自定义View 属性集合
     * @param attrsName       自定义View 属性名字
     * @param dataType        希望返回值数据类型
     * @param returnDefault   默认值
     * @description 用户实现自定义属性,通过传入属性名和数据类型，来获取不同类型数据
     * @return 属性值, 找不到属性或类型不支持时返回默认值
     */
    @SuppressWarnings("unchecked")
    public static <T> T getAttr(Context context, AttributeSet attrs,String attrsName,Class<T> dataType,T returnDefault){
        // Returns at the first attribute whose name equals attrsName. A data type other than
        // String, Boolean, Drawable or View leaves newEntity as returnDefault.
        T newEntity=returnDefault;
        int attributeCount = attrs.getAttributeCount();
        for(int i = 0;i<attributeCount;i++){
            String findName= attrs.getAttributeName(i);
            if(findName.equals(attrsName)){
                String findValue=attrs.getAttributeValue(i);
                if(dataType.equals(String.class)){
                    //如果是返回字符串,可把内置字符串读取出来
                    if(findValue.startsWith("@")){
                        // Every "@" is removed and the rest is parsed as a decimal id; for example
                        // "@123" becomes 123. Text that is not a number throws
                        // NumberFormatException, and this method does not catch it.
                        int temp=Integer.valueOf(findValue.replace("@", ""));
                        newEntity=(T) context.getResources().getString(temp);
                    }else{
                        newEntity=(T) findValue;
                    }

                }else if(dataType.equals(Boolean.class)){
                    // Boolean.valueOf gives true only for "true" in any letter case; every other
                    // value gives false.
                    newEntity=(T)Boolean.valueOf(findValue);
                }else if(dataType.equals(Drawable.class)){
                    int temp=Integer.valueOf(findValue.replace("@", ""));
                    newEntity=(T)context.getResources().getDrawable(temp);
                }else if(dataType.equals(View.class)){
                    int temp=Integer.valueOf(findValue.replace("@", ""));
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Inflated with no parent, so the root view's layout attributes from XML are
                    // not applied against a container.
                    newEntity=(T)inflater.inflate(temp,  null);
                }

                return newEntity;
            } else{
                continue;
            }

        }
        // No attribute carried the requested name.
        return returnDefault;
    }
    public static int getAttrIdentifer(Context context,String name) {
        return getResourceId(context, name, "attr");
    }
    public static int getColorResource(Context context, String str) {
        return getResource(context, "color", str);
    }

    /**
     * 获取自定义属性的ID标识
     *
     * @param attr
     *            自定义属性
     * @return 不存在时返回-1
     */
    public static int getCustomAttrsId(String attr) {
        // -1 marks an attribute name absent from R2CUSTOMATTRS.
        return R2CUSTOMATTRS.containsKey(attr) ? R2CUSTOMATTRS.get(attr) : -1;
    }
    /**
     * 获取系统内置自定义属性数组
     *
     * @param context
     * @return
     */
    public static int[] getCustomEditAttrIdentifers(Context context) {
        String pkg = context.getPackageName();
        // Resolves fourteen attr ids from package-qualified names of the form "package:name"; any
        // name that is not found leaves 0 in its slot.
        return new int[] { getAttrIdentifer(context, pkg + ":image"), getAttrIdentifer(context, pkg + ":inputType"),
                getAttrIdentifer(context, pkg + ":hint"), getAttrIdentifer(context, pkg + ":warning"),
                getAttrIdentifer(context, pkg + ":titlecontent"),getAttrIdentifer(context, pkg + ":buttonvisibility"),
                getAttrIdentifer(context, pkg + ":hideviewvisibility"),getAttrIdentifer(context, pkg + ":imagevisibility"),
                getAttrIdentifer(context, pkg + ":buttonvisibility"),getAttrIdentifer(context, pkg + ":backvisibility"),
                getAttrIdentifer(context, pkg + ":closevisibility"),getAttrIdentifer(context, pkg + ":pay_icon"),
                getAttrIdentifer(context, pkg + ":pay_icon_desc"),getAttrIdentifer(context, pkg + ":title_logo_layout")
        };
    }
    public static int getDimenIdentifer(Context context,String name) {
        return getResourceId(context, name, "dimen");
    }
    public static int getDrawableIdentifer(Context context,String name) {
        return getResourceId(context, name, "drawable");
    }
    public static int getIdIdentifier(Context context,String name){
        return getResourceId(context,name,"id");
    }
    public static int getIdResource(Context context, String str) {
        return getResource(context, "id", str);
    }
    public static int getLayoutIdentifier(Context context,String name){
        return getResourceId(context, name, "layout");
    }
    public static int getLayoutResource(Context context, String str) {
        return getResource(context, "layout", str);
    }
    public static int getMipmapIdentifer(Context context,String name) {
        return getResourceId(context, name, "mipmap");
    }
    private static int getResource(Context context, String defType, String str) {
        // Both helpers call getIdentifier with the app's package; a name that does not exist gives
        // 0, not an exception.
        return context.getResources().getIdentifier(str, defType, context.getPackageName());
    }
    private static int getResourceId(Context context, String name,String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
    public static int getStringIdentifer(Context context,String name) {
        return getResourceId(context, name, "string");
    }
    public static int getStringResource(Context context, String str) {
        return getResource(context, "string", str);
    }
    public static int getStyleIdentifer(Context context,String name){
        return getResourceId(context, name, "style");
    }

    /**
     * 通过系统的 LayoutInflater 把布局资源填充成View, 不指定父View
     * @param context 上下文
     * @param idByResource layout xml文件对应的id
     * @return 当前layout下的根View
     */
    public static <T extends View> T inflateById(Context context,int idByResource) {
        // Inflated with a null root, so the returned view is not attached to any parent.
        @SuppressWarnings("unchecked")
        T view = (T) (((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(idByResource, null));
        return view;
    }

    /**
     * @param context  应用程序 上下文
     * @param layoutName  layout文件名字
     * @description 根据layout_xml文件名字 找到对应的布局View
     */
    public static <T extends View> T inflateLayoutByName(Context context,String layoutName) {
        // An unknown layout name gives id 0, and inflating 0 throws.
        return inflateById(context,getLayoutResource(context, layoutName));
    }
}
