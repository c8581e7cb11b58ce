/*
 * Five shared static int arrays; the same value can appear in more than one group, as the first
 * entries of attrGroupA and attrGroupE show. final fixes only the references, so elements can
 * still be written and every user would see the change.
 */
package unnamed;

public abstract class ThemeAttrIds {
    public static final int[] attrGroupA = {16843173, 16843551, 16844359, 2130968621, 2130968873};
    public static final int[] attrGroupB = {2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781};
    public static final int[] attrGroupC = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968773, 2130968782, 2130968783, 2130968784, 2130969125};
    public static final int[] attrGroupD = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrGroupE = {16843173, 16844052};
}
