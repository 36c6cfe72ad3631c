/*
 * Wraps console output: ln and n print with or without a newline, and f turns a string of
 * conversion letters into a printf format that pads every argument to one width, counting each
 * character outside CommonKey as two columns.
 */
package cn.jaltatix.util;

public class Print {

    /**
     * Characters listed here take one column in f; any other character, such as a Chinese one,
     * adds one to its argument's extra count.
     */
    static String CommonKey =" qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM1234567890!@#$%^&*()_+{}|:\"<>-=[];',./！￥…—《》？‘’；：“”·~`";
    static String Letter="qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM";
    String Number="1234567890";
    
    /**
     * 输出带换行的结果
     * @param obj 输出内容
     */
    public static void ln(Object obj) {
        System.out.println(obj);
    }
    
    /**
     * 换行输出
     */
    public static void ln(){
        System.out.println();
    }
    
    /**
     * 输出不带换行的结果
     * @param obj 输出内容
     */
    public static void n(Object obj) {
        System.out.print(obj);
    }
    
    /**
     * 按固定宽度格式化输出，不在CommonKey中的字符（如中文）每个多算一格宽度
     * @param format 由转换字符组成的格式，如"sdn"
     * @param width 宽度，正数左对齐，负数右对齐
     * @param args 输出内容
     */
    public static void f(String format,int width,Object ...args) {
        String tempFormat="";
        // cn1[i] holds how many characters of args[i] are absent from CommonKey; a character is
        // counted only once the last key has failed to match.
        int cn1[]=new int[args.length];
        for (int i = 0; i < args.length; i++) {
            String temp=args[i]+"";
            for (int x = 0; x < temp.length(); x++) {
                for (int y = 0; y < CommonKey.length(); y++) {
                    if (temp.charAt(x)==CommonKey.charAt(y)) {
                        break;
                    }else if(temp.charAt(x)!=CommonKey.charAt(y)&&y==CommonKey.length()-1) {
                        cn1[i]+=1;
                        break;
                    }
                }
            }
        }
//        格式化字符中输出数字中代表最小字符个数，格式化数字中小数点后代表显示的小数点位数
        int x=0;
        // Java has no 'u' (unsigned) conversion, so 'u' prints as 'd'.
        format=format.replace('u', 'd');
        // Each recognised letter becomes a spec and other characters are skipped. Example: format
        // "sn", width 6, argument "中文" (two uncounted characters) gives "%-4s,%n,".
        for (int i = 0; i < format.length(); i++) {
            if (format.charAt(i)=='s'||format.charAt(i)=='f'||format.charAt(i)=='d'||format.charAt(i)=='c'||format.charAt(i)=='o'||format.charAt(i)=='u'||format.charAt(i)=='x'||format.charAt(i)=='n') {
                if (format.charAt(i)=='n') {
                    tempFormat+="%"+format.charAt(i)+",";
                }else {
                    if (width>0) {
                        tempFormat+="%"+"-"+(width-cn1[x])+format.charAt(i)+",";
                    }else {
                        tempFormat+="%"+(-width-cn1[x])+format.charAt(i)+",";
                    }
                    // x advances only for letters that consume an argument, keeping cn1 aligned
                    // with args, so args must have at least that many entries.
                    x++;
                }
            }
        }
        // Splitting on commas and joining drops the separators, turning the example into "%-4s%n".
        String formats[]=tempFormat.split(",");
        format="";
        for (int i = 0; i < formats.length; i++) {
            format+=formats[i];
        }
        
        System.out.printf(format, args);
        args=null;
        format=null;
        formats=null;
        width=0;
    }
}
