/*
 * Stateless static helpers shared by the fiscal-document code. They read the system's central
 * flag, format dates and version strings for XML and file names, render Thymeleaf templates with a
 * fallback path, and pull emitter or recipient identifiers out of raw XML. They also ask the
 * per-model version determiner which schema version to use.
 */
package br.com.zenmeren.nfe.util;

import br.com.zenmeren.dfe.versao.DeterminadorVersaoLote;
import br.com.zenmeren.dfe.versao.DeterminadorVersaoLoteFactory;
import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.OPERACAO;
import br.com.zenmeren.dfeholder.enums.VERSAO_ME;
import br.com.zenmeren.dfeholder.util.ChaveAcesso;
import br.com.zenmeren.mensagem.Mensagem;
import br.com.zenmeren.nfe.exception.InformacaoException;
import br.com.zenmeren.nfe.negocio.NResultadoProcessamento;
import br.com.zenmeren.util.Data;
import br.com.zenmeren.util.Numero;
import br.com.zenmeren.util.Texto;
import br.com.zenmeren.util.config.sistemaproperties.SistemaProperties;
import br.com.zenmeren.util.general.TemplateThymeleafUtil;
import br.com.zenmeren.util.xmltransform.XmlUtil;

import java.util.Date;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xmlbeans.XmlDateTime;

public final class DFeUtil {
    private static final Logger LOG = Logger.getLogger(DFeUtil.class);

    private DFeUtil() {
    }

    /**
     * True when no system config is loaded at all. Otherwise the configured isCentral flag
     * decides.
     */
    public static boolean isCentral() {
        if (SistemaProperties.getInstance().getConfig() != null && !SistemaProperties.getInstance().isCentral())
            return false;
        else
            return true;
    }

    /**
     * Synchronized on the class, so concurrent calls run one at a time. Each call still returns a
     * new XmlDateTime.
     */
    public static synchronized XmlDateTime getXmlDateTime(Date date) {
        XmlDateTime dt = XmlDateTime.Factory.newInstance();
        dt.setStringValue(Data.formatarDataXmlRetorno(date));
        return dt;
    }

    public static String padronizarVersao(String versao) {
        // Parses the version as a float and formats it with two fraction digits. A comma separator
        // is then turned into a dot, so a version of 4 is expected to come out as 4.00.
        float v = Float.parseFloat(versao);
        return Numero.formatarDecimal(v, 2).replace(',', '.');
    }

    public static String aplicarTemplate(Map<String, Object> variaveis, String arquivoTemplate) {
        String caminhoCompletoTemplate = null;
        try {
            // Looks in the root path first. On any failure it logs the error and retries under
            // retorno/, and a second failure propagates to the caller.
            caminhoCompletoTemplate = "/" + arquivoTemplate;

            return TemplateThymeleafUtil.aplicarTemplate(variaveis, caminhoCompletoTemplate);
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
            caminhoCompletoTemplate = "retorno" + '/' + arquivoTemplate;
            return TemplateThymeleafUtil.aplicarTemplate(variaveis, caminhoCompletoTemplate);
        }
    }

    public static InformacaoException gerarInformacaoException(Mensagem msg) {
        return NResultadoProcessamento.getInformacaoException(msg);
    }

    public static String formatarVersaoProc(String versao) {
        // One or two integer digits (a leading 0 or 1 when there are two) and one or two fraction
        // digits. Anything else, or null, is rejected.
        if (versao == null || !versao.matches("[0-1]?[0-9]\\.[0-9][0-9]?"))
            throw new IllegalArgumentException("Versao invalida: " + versao);

        // Pads to five characters: 2.0 becomes 02.0 then 02.00, 2.10 becomes 02.10, and 10.1
        // becomes 10.10.
        if (versao.length() != 5) {
            if (versao.indexOf('.') == 1)
                versao = '0' + versao;

            if (versao.length() != 5) // v 2.0 -> 02.00
                versao = versao + '0';
        }
        return versao;
    }

    public static String gerarNomeNFeProc(String nprot, String vproc) {
        return nprot + "_v" + formatarVersaoProc(vproc) + "-procNFe.xml";
    }

    public static String gerarNomeDFeProc(ChaveAcesso chave) {
        // The model is tested as CTe, then NFe, then MDFe. Every other model is named NFCe.
        return String.format("%s-proc%s.xml", chave.getNoMask(),
                chave.getModelo().isCte() ? "CTe" : (chave.getModelo().isNfe() ? "NFe" : (chave.getModelo().isMdfe() ? "MDFe" : "NFCe")));
    }

    private static String extrairCnpjOuCpfDoXml(String xml, String tagPai) {
        // Only the first matching parent element is used. CPF is returned when CNPJ is missing or
        // blank.
        String tagEmit = XmlUtil.getConteudoPrimeiraTag(xml, tagPai);
        return StringUtils.defaultIfBlank(
                XmlUtil.getConteudoPrimeiraTag(tagEmit, "CNPJ"),
                XmlUtil.getConteudoPrimeiraTag(tagEmit, "CPF"));
    }

    public static String extrairCnpjOuCpfEmitDoXml(String xml) {
        return extrairCnpjOuCpfDoXml(xml, "emit");
    }

    public static String extrairCnpjOuCpfDestDoXml(String xml) {
        return extrairCnpjOuCpfDoXml(xml, "dest");
    }

    public static String tratarTextoParaXmlDfe(String texto) {
        // Trims first, so leading and trailing spaces never survive as collapsed single spaces.
        return Texto.removeEspacosDuplicados(Texto.substituirCaracteresEspeciais(StringUtils.trim(texto)));
    }

    /**
     * Returns the version the per-model determiner prefers for emission. The overload below asks
     * it for a specific operation instead.
     */
    public static VERSAO_ME getVersaoPreferida(MODELO_ME modelo) {
        DeterminadorVersaoLote determinadorVersaoLote =
                DeterminadorVersaoLoteFactory.getInstance().getDeterminadorVersaoLote(modelo);
        return determinadorVersaoLote.getVersaoEmissaoPreferida();
    }

    public static VERSAO_ME getVersaoPreferida(MODELO_ME modelo, OPERACAO operacao) {
        DeterminadorVersaoLote determinadorVersaoLote =
                DeterminadorVersaoLoteFactory.getInstance().getDeterminadorVersaoLote(modelo);
        return determinadorVersaoLote.getVersaoPreferida(operacao);
    }
}
