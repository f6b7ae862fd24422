/*
 * Holds the nested enum listing the DPEC query arguments CHAVE_ACESSO and NUMERO_REGISTRO.
 */
package br.com.zenmeren.sce.util;

public class ConstantesSCE
{
    public enum ARGUMENTOS_CONSULTA_DPEC
    {
        CHAVE_ACESSO,
        NUMERO_REGISTRO;
    }
}
