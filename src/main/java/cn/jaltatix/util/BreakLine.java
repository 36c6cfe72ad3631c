/*
 * Prints the given number of empty lines through Print.ln; a zero or negative count prints
 * nothing.
 */
package cn.jaltatix.util;

/*
 * 换行辅助类
*/
public class BreakLine {

    public static void BreakLineTime(int time) { 
        for (int i = 0; i < time; i++) {
            Print.ln();
        }
    }
    public static void blt(int time) {
        for (int i = 0; i < time; i++) {
            Print.ln();
        }
    }
}
