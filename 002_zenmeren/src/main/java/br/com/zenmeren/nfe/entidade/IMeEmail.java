package br.com.zenmeren.nfe.entidade;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.nfe.danfe.Duplicata;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.UF;

import java.util.Collections;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

/**
 * A read-only view of an electronic document with the data an email about it needs: parties,
 * number, key, XML parts, environment, total and model. The type parameter fixes the XmlObject
 * type that getTME returns.
 */
public interface IMeEmail<TME extends XmlObject> {
    String getMunicipio();

    UF getUf();

    String getRazaoSocialEmit();

    UCpfCnpj getCnpjEmit();

    String getRazaoSocialDest();

    UCpfCnpj getCnpjDest();

    UCpfCnpj getCpfDest();

    String getRazaoSocialTomador();

    UCpfCnpj getCnpjTomador();

    UCpfCnpj getCpfTomador();

    Integer getSerie();

    Long getNumeroNota();

    String getChaveAcesso();

    TME getTME();

    String getXmlCustom();

    String getProc();

    String getProcCanc();

    String getVersao();

    TIPO_AMBIENTE getTipoAmbiente();

    String getValorTotal();

    MODELO_ME getModelo();

    String getQRCode();

    String getInformacoesPedido();

    /**
     * The default returns null, so implementations without a foreign identifier need not override
     * it.
     */
    default String getIdEstrangeiro() {
        return null;
    }

    /**
     * The default is an empty immutable list, so callers must not add to it.
     */
    default List<Duplicata> getDuplicatas() {
        return Collections.emptyList();
    }

}
