package br.com.zenmeren.cte.dacte;

import br.com.zenmeren.dame.IGeradorCodigoBarrasAdicional;
import br.com.zenmeren.util.Texto;
import br.com.zenmeren.util.UF;
import br.inf.portalfiscal.cte2_00.TCTe;
import br.inf.portalfiscal.cte2_00.TImp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Classe que gera o código de barras adicional do DACTE V 2.00.
 */
public class GeradorCodigoBarrasAdicionalCTeV2_00 implements IGeradorCodigoBarrasAdicional<TCTe> {

    /** LOG */
    private static final Logger LOG = Logger.getLogger(GeradorCodigoBarrasAdicionalCTeV2_00.class);

    //Código do Estado do Destinatário do CT-e
    private String cUFDestRem = "99";
    //Tipo de Emissão
    private String tpEmis = "1";
    //CNPJ ou CPF do Destinatário/Remetente
    private String cnpjCPFDestRem = "00000000000000";
    //Valor total do CTe
    private String valorCTe = "00000000000000";
    //Indicador da existência de ICMS de responsabilidade do emissor (próprio)
    private String isICMSProprio = "1";
    //Indicador da existência de ICMSST
    private String isICMSST = "1";
    //Dia da emissão do CTe
    private String diaEmissaoCTe = "00";
    //Digito Verificador
    private String dv;

    /**
     * Shared by every call on this instance, as are the fields above. UF and document are only
     * overwritten when found, so a reused instance keeps values from its previous call.
     */
    private StringBuilder codAdicional;

    @Override
    public String gerarCodigoDeBarrasAdicional(TCTe cte) {
        //Tamanho do Código de Barras Adicional

        codAdicional = new StringBuilder(36);

        TCTe.InfCte infCTe = cte.getInfCte();

        TCTe.InfCte.Ide ide = infCTe.getIde();

        tpEmis = ide.getTpEmis().toString();

        obterDadosRemetenteDestinatario(infCTe);

        //PREENCHE O CODIGO ADICIONAL COM AS INFORMAÇÕES DO CTE
        codAdicional.append(cUFDestRem); //2 CARACTERES
        codAdicional.append(tpEmis); //1 CARACTERE
        codAdicional.append(cnpjCPFDestRem); //14 CARACTERES
        // Dot and comma are stripped so the decimals become implied places, e.g. "1234.56" becomes
        // "123456", before fitting it to 14 positions with "0".
        valorCTe = Texto.alinhaDireitaTruncado(infCTe.getVPrest().getVTPrest().replaceAll("[\\.,]", ""), 14, "0");
        codAdicional.append(valorCTe); //14 CARACTERES

        TCTe.InfCte.Imp imposto = infCTe.getImp();
        TImp icms = imposto.getICMS();
        isICMSProprio = "1";
        isICMSST = "2";

        // Own-ICMS flag is "2" when ICMS45, ICMSSN or ICMSOutraUF is present, else the default
        // "1".
        if (icms.getICMS45() != null || icms.getICMSSN() != null || icms.getICMSOutraUF() != null) {
            isICMSProprio = "2";
        }

        if (icms.getICMS60() != null) {
            isICMSST = "1";
        }

        codAdicional.append(isICMSProprio); // 1 CARACTER
        codAdicional.append(isICMSST); // 1 CARACTER
        diaEmissaoCTe = getDiaEmissao(infCTe.getIde().getDhEmi()); // 2 CARACTERES DD
        codAdicional.append(diaEmissaoCTe);

        //Calcula e adiciona o Digito Verificador ao código adicional.
        calcularDigitoVerificador();

        LOG.debug(String.format("Valores: cUF: %s | tpEmis: %s | CNPJ: %s | vCT: %s | ICMSp: %s | ICMSs: %s | DD: %s | DV: %s",
                cUFDestRem, tpEmis, cnpjCPFDestRem, valorCTe, isICMSProprio, isICMSST, diaEmissaoCTe, dv));

        LOG.trace(new StringBuilder("Codigo de barras adicional gerado:").append(codAdicional.toString()).toString());

        return codAdicional.toString();
    }

    /**
     * Obtém os dados referentes ao Remetente/Destinatário
     * @param infCTe
     */
    private void obterDadosRemetenteDestinatario(TCTe.InfCte infCTe) {
        //VERIFICA SE O ISSUER É UM ELEMENTO DESTINATÁRIO
        if (infCTe.getDest() != null) {
            TCTe.InfCte.Dest dest = infCTe.getDest();
            if (dest.getCNPJ() != null) {
                // A CNPJ is used as given. A CPF is fitted to 14 positions with "0".
                cnpjCPFDestRem = dest.getCNPJ(); //14
            } else if (dest.getCPF() != null) {
                cnpjCPFDestRem = Texto.alinhaDireitaTruncado(dest.getCPF(), 14, "0");
            }
            preencherUFDestinatario(dest);
        } else if (infCTe.getRem() != null) {
            //VERIFICA SE O ISSUER É UM ELEMENTO REMETENTE
            TCTe.InfCte.Rem rem = infCTe.getRem();
            if (rem.getCNPJ() != null) {
                cnpjCPFDestRem = rem.getCNPJ(); //14
            } else if (rem.getCPF() != null) {
                cnpjCPFDestRem = Texto.alinhaDireitaTruncado(rem.getCPF(), 14, "0");
            }
            preencherUFRemetente(rem);
        }
    }

    /**
     * Popula a UF do Destinatário
     * @param dest
     */
    private void preencherUFDestinatario(TCTe.InfCte.Dest dest) {
        String uf = dest.getEnderDest().getUF().toString();
        // For "EX" the UF code keeps its current value, which is "99" unless set earlier.
        if (!"EX".equals(uf)) {
            cUFDestRem = UF.fromSigla(uf).getCodIbgeString();
        }
    }

    /**
     * Popula a UF do Remetente
     * @param rem
     */
    private void preencherUFRemetente(TCTe.InfCte.Rem rem) {
        String uf = rem.getEnderReme().getUF().toString();
        if (!"EX".equals(uf)) {
            cUFDestRem = UF.fromSigla(uf).getCodIbgeString();
        }
    }

    /**
     * Obtém o dia da emissão do CTe através da data/hora de emissão
     * @param dataDeEmissao
     * @return diaEmissaoCTe
     */
    private String getDiaEmissao(String dataDeEmissao) {
        // Group 2 is the day in yyyy-MM-ddTHH:mm:ss. If nothing matches, "00" is used.
        String padrao = "([0-9]{4}-[0-9]{2}-)([0-9]{2})(T[0-9]{2}:[0-9]{2}:[0-9]{2})";

        Pattern pat = Pattern.compile(padrao);
        Matcher mat = pat.matcher(dataDeEmissao);

        if (mat.find()) {
            return mat.group(2);
        }
        return "00";
    }

    /**
     * Calcular o digito verificador
     */
    private void calcularDigitoVerificador() {
        /*INICIO DO MODULO 11 PARA CALCULO DO DIGITO VERIFICADOR*/
        //ADICIONA ZEROS A ESQUERDA DO NUMERO ACIMA A TITULO DE CALCULO DO DV
        String vNum_SemDigito = new StringBuilder("00000000000").append(codAdicional.toString()).toString();

        //PEGA O TAMANHO DA STRING
        int vTamanho = vNum_SemDigito.length();

        int vMultiplicador = 2;
        int vProduto;
        int vSomaProduto = 0;

        // Weights run 2 to 9 from the rightmost digit, then restart at 2. A non-digit character
        // throws NumberFormatException.
        for (int x = vTamanho - 1; x > 0; x--) {
            vProduto = Integer.parseInt(new StringBuilder().append(vNum_SemDigito.charAt(x)).toString()) * vMultiplicador;
            vSomaProduto += vProduto;
            if (vMultiplicador < 9) {
                vMultiplicador++;
            } else {
                vMultiplicador = 2;
            }
        }
        // Same as vSomaProduto % 11. For example, a sum of 50 gives remainder 6, so the digit is
        // 5. A sum of 22 gives remainder 0, so 11 becomes 0.
        int vResto = vSomaProduto - ((vSomaProduto / 11) * 11);
        int vDigito = 11 - vResto;
        if (vDigito == 11 || vDigito == 10) {
            vDigito = 0;
        }

        dv = (String.valueOf(vDigito));

        //adiciona o digito verificador ao codigo adicional.
        codAdicional.append(dv);
    }

    /**
     * @return the cUFDestRem
     */
    public String getcUFDestRem() {
        return cUFDestRem;
    }

    /**
     * @return the tpEmis
     */
    public String getTpEmis() {
        return tpEmis;
    }

    /**
     * @return the cnpjCPFDestRem
     */
    public String getCnpjCPFDestRem() {
        return cnpjCPFDestRem;
    }

    /**
     * @return the valorCTe
     */
    public String getValorCTe() {
        return valorCTe;
    }

    /**
     * @return the isICMSProprio
     */
    public String getIsICMSProprio() {
        return isICMSProprio;
    }

    /**
     * @return the isICMSST
     */
    public String getIsICMSST() {
        return isICMSST;
    }

    /**
     * @return the diaEmissaoCTe
     */
    public String getDiaEmissaoCTe() {
        return diaEmissaoCTe;
    }

    /**
     * @return the dv
     */
    public String getDv() {
        return dv;
    }

}
