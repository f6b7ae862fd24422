package br.com.zenmeren.nfe.customizacoes;

import org.apache.commons.lang3.StringUtils;

public class CustomizacoesOnu {

    public static String getDescricaoProdOnuLinha1(String xProd) {
        return getDescricaoProdOnuLinha(xProd, 1);
    }

    public static String getDescricaoProdOnuLinha2(String xProd) {
        return getDescricaoProdOnuLinha(xProd, 2);
    }

    /**
     * Splits at the first "onu:", ignoring case. For "Tinta ONU: 1263", line 1 is "Tinta" and line
     * 2 is "ONU: 1263". Without the marker, line 1 is the whole text and line 2 is "". Blank
     * input, including null, is returned unchanged.
     */
    private static String getDescricaoProdOnuLinha(String xProd, int linha) {
        if (StringUtils.isBlank(xProd)) {
            return xProd;
        }
        String s = "onu:";
        int i = xProd.toLowerCase().indexOf(s);
        if (i >= 0) {
            if(linha == 1) {
                return xProd.substring(0, i).trim();
            }
            return xProd.substring(i).trim();
        }
        return linha == 1 ? xProd : "";
    }

}
