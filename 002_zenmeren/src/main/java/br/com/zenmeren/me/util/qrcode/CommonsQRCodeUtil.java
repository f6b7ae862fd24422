/*
 * Generates QR codes and finds tokens through the company registry. The emitter's CNPJ locates a
 * filial, whose empresa returns the TokenModel for the receiving UF and environment. The preferred
 * NFC-e version is read from KeyedConfigAmbiente.
 */
package br.com.zenmeren.me.util.qrcode;

import br.com.zenmeren.afp.FactoryUtil;
import br.com.zenmeren.dfeholder.enums.TIPO_AMBIENTE;
import br.com.zenmeren.exception.FilialNaoEncontradaException;
import br.com.zenmeren.exception.TokenNaoEncontradoException;
import br.com.zenmeren.me.util.TokenModel;
import br.com.zenmeren.nfe.ConfigFactoryDelegate;
import br.com.zenmeren.nfe.KeyedConfigAmbiente;
import br.com.zenmeren.nfe.MEConfig;
import br.com.zenmeren.nfe.entidade.EEmpresa;
import br.com.zenmeren.nfe.entidade.EFilial;
import br.com.zenmeren.nfe.negocio.NEmpresa;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.UF;

public class CommonsQRCodeUtil extends AbstractQRCodeUtil {

    private NEmpresa nEmpresa;
    private KeyedConfigAmbiente keyedConfigAmbiente;

    /**
     * The default wiring takes NEmpresa from FactoryUtil's factory and the configuration from
     * ConfigFactoryDelegate. The public two-argument constructor lets both be injected instead.
     */
    public CommonsQRCodeUtil() {
        this(FactoryUtil.getFactory().get(NEmpresa.class));
    }

    private CommonsQRCodeUtil(NEmpresa nEmpresa) {
        this(nEmpresa, ConfigFactoryDelegate.getInstance());
    }


    public CommonsQRCodeUtil(NEmpresa nEmpresa, KeyedConfigAmbiente keyedConfigAmbiente) {
        this.nEmpresa = nEmpresa;
        this.keyedConfigAmbiente = keyedConfigAmbiente;
    }

    @Override
    protected TokenModel getToken(UCpfCnpj cnpjEmit, UF ufReceptora, int anoEmissao, TIPO_AMBIENTE ambiente) throws TokenNaoEncontradoException {
        EFilial filial = nEmpresa.consultarFilial(cnpjEmit);
        if (filial != null) {
            EEmpresa empresaBase = filial.getEEmpresa();
            return empresaBase.getTokenModel(ufReceptora, ambiente);
        } else {
            // An unknown CNPJ becomes a TokenNaoEncontradoException wrapping
            // FilialNaoEncontradaException, so callers handle one exception type.
            throw new TokenNaoEncontradoException(new FilialNaoEncontradaException(cnpjEmit));
        }
    }

    @Override
    protected String getVersaoPreferidaNFCe() {
        // Returns the NFCE_VERSAO_PREFERIDA setting as text.
        return keyedConfigAmbiente.getString(MEConfig.ME_KEYS.NFCE_VERSAO_PREFERIDA);
    }
}
