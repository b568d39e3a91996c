/*
 * Holds two strings, first and second, set once by the constructor and read through getters.
 */
package co.rentaria.model;

public class StringPair {
    String second;
    String first;

    public StringPair(String first,String second, int iconId) {
        this.second = second;
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
