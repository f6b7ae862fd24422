/*
 * Record identifiers 0000 and 1000 that mark the line groups of the event txt layout.
 */
package br.com.zenmeren.conversor.txt;

public abstract class TxtNddEventoConstants {

    public static final String GRUPO_LINHA_0000 = "0000";
    public static final String GRUPO_LINHA_1000 = "1000";

    private TxtNddEventoConstants() {
        //Evitar Instanciacao
    }
}
