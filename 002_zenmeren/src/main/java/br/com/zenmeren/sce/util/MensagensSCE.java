/*
 * Lists the SCE status and rejection codes as constants, each pairing a numeric code with its
 * description and exposing both through the Mensagem interface. fromCodigo looks up a code by
 * scanning values() in order. isValid first checks the 100 to 999 range and then asks fromCodigo
 * whether a constant exists. No two constants share a code, so a lookup finds at most one match.
 */
package br.com.zenmeren.sce.util;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.nfe.util.Mensagem;

public enum MensagensSCE implements Mensagem
{
    /**
     * Codes 108 to 127 are situation replies, and every constant from 203 onward has a name
     * starting with REJEICAO.
     */
    SITUACAO_SERVICO_PARADO_MOMENTANEAMENTE_CURTO_PRAZO( 108, "Servi_o Paralisado Momentaneamente (curto prazo)" ),
    SITUACAO_SERVICO_PARADO_SEM_PREVISAO( 109, "Servi_o Paralisado sem Previs_o" ),
    SITUACAO_DPEC_RECEBIDO_PELO_SCE( 124, "DPEC recebido pelo Sistema de Conting_ncia Eletr_nica" ),
    SITUACAO_DPEC_LOCALIZADO( 125, "DPEC localizado" ),
    SITUACAO_INEXISTENTE_DPEC_PARA_NUMERO_REGISTRO_DPEC_INFORMADO( 126, "Inexiste DPEC para o n_mero de registro de DPEC informado" ),
    SITUACAO_INEXISTENTE_DPEC_PARA_CHAVE_ACESSO_NFE_INFORMADA( 127, "Inexiste DPEC para a chave de acesso da NF-e informada" ),

    REJEICAO_EMISSOR_NAO_HABILITADO_PARA_EMISSAO_NFE( 203, "Rejei__o: Emissor n_o habilitado para emiss_o de NF-e" ),

    REJEICAO_CNPJ_EMITENTE_INVALIDO( 207, "Rejei__o: CNPJ do emitente inv_lido" ),
    REJEICAO_CNPJ_DESTINATARIO_INVALIDO( 208, "Rejei__o: CNPJ do destinat_rio inv_lido" ),
    REJEICAO_IE_EMITENTE_INVALIDA( 209, "Rejei__o: IE do emitente inv_lida" ),

    REJEICAO_CNPJ_BASE_EMITENTE_DIFERE_CNPJ_BASE_CERTIFICADO_DIGITAL( 213, "Rejei__o: CNPJ-Base do Emitente difere do CNPJ-Base do Certificado Digital" ),

    REJEICAO_TAMANHO_MENSAGEM_EXCEDEU_LIMITE_ESTABELECIDO( 214, "Rejei__o: Tamanho da mensagem excedeu o limite estabelecido" ),
    REJEICAO_FALHA_SCHEMA_XML( 215, "Rejei__o: Falha no schema XML" ),

    REJEICAO_CABECALHO_VERSAO_ARQUIVO_XML_SUPERIOR_VERSAO_VIGENTE( 238, "Rejei__o: Cabe_alho - Vers_o do arquivo XML superior _ vers_o vigente" ),
    REJEICAO_CABECALHO_VERSAO_ARQUIVO_XML_NAO_SUPORTADA( 239, "Rejei__o: Cabe_alho - Vers_o do arquivo XML n_o suportada" ),
    REJEICAO_XML_MAL_FORMADO( 243, "Rejei__o: XML Mal Formado" ),
    REJEICAO_CNPJ_CERTIFICADO_DIGITAL_DIFERE_CNPJ_MATRIZ_E_CNPJ_EMITENTE( 244, "Rejei__o: CNPJ do Certificado Digital difere do CNPJ da Matriz e do CNPJ do Emitente" ),
    REJEICAO_AMBIENTE_INFORMADO_DIVERGE_AMBIENTE_RECEBIMENTO( 252, "Rejei__o: Ambiente informado diverge do Ambiente de recebimento" ),

    REJEICAO_CERTIFICADO_TRANSMISSOR_INVALIDO( 280, "Rejei__o: Certificado Transmissor inv_lido" ),
    REJEICAO_CERTIFICADO_TRANSMISSOR_DATA_VALIDADE( 281, "Rejei__o: Certificado Transmissor - Data Validade" ),
    REJEICAO_CERTIFICADO_TRANSMISSOR_SEM_CNPJ( 282, "Rejei__o: Certificado Transmissor sem CNPJ" ),
    REJEICAO_CERTIFICADO_TRANSMISSOR_ERRO_CADEIA_CERTIFICACAO( 283, "Rejei__o: Certificado Transmissor - erro Cadeia de Certifica__o" ),
    REJEICAO_CERTIFICADO_TRANSMISSOR_REVOGADO( 284, "Rejei__o: Certificado Transmissor revogado" ),
    REJEICAO_CERTIFICADO_TRANSMISSOR_DIFERE_ICPBRASIL( 285, "Rejei__o: Certificado Transmissor difere ICP-Brasil" ),
    REJEICAO_CERTIFICADO_TRANSMISSOR_ERRO_ACESSO_LCR( 286, "Rejei__o: Certificado Transmissor - erro no acesso _ LCR" ),

    REJEICAO_CERTIFICADO_ASSINATURA_INVALIDO( 290, "Rejei__o: Certificado Assinatura inv_lido" ),
    REJEICAO_CERTIFICADO_ASSINATURA_DATA_VALIDADE( 291, "Rejei__o: Certificado Assinatura - Data Validade" ),
    REJEICAO_CERTIFICADO_ASSINATURA_SEM_CNPJ( 292, "Rejei__o: Certificado Assinatura sem CNPJ" ),
    REJEICAO_CERTIFICADO_ASSINATURA_ERRO_CADEIA_CERTIFICACAO( 293, "Rejei__o: Certificado Assinatura - erro Cadeia de Certifica__o" ),
    REJEICAO_CERTIFICADO_ASSINATURA_REVOGADO( 294, "Rejei__o: Certificado Assinatura revogado" ),
    REJEICAO_CERTIFICADO_ASSINATURA_DIFERE_ICPBRASIL( 295, "Rejei__o: Certificado Assinatura difere ICP-Brasil" ),
    REJEICAO_CERTIFICADO_ASSINATURA_ERRO_ACESSO_LCR( 296, "Rejei__o: Certificado Assinatura - erro no acesso _ LCR" ),

    REJEICAO_ASSINATURA_DIFERE_CALCULADO( 297, "Rejei__o: Assinatura difere do calculado" ),
    REJEICAO_ASSINATURA_DIFERE_PADRAO_PROJETO( 298, "Rejei__o: Assinatura difere do padr_o do Projeto" ),

    REJEICAO_XML_AREA_DADOS_CODIFICACAO_DIFERENTE_UTF8( 402, "Rejei__o: XML da _rea de dados com codifica__o diferente de UTF-8" ),
    REJEICAO_USO_PREFIXO_NAMESPACE_NAO_PERMITIDO( 404, "Rejei__o: Uso de prefixo de namespace n_o permitido" ),
    REJEICAO_ELEMENTO_NFECABECMSG_INEXISTENTE_SOAP_HEADER( 409, "Rejei__o: Elemento nfeCabecMsg inexistente no SOAP Header" ),
    REJEICAO_CAMPO_VERSAODADOS_INEXISTENTE_ELEMENTO_NFECABECMSG_SOAP_HEADER( 412, "Rejei__o: Campo versaoDados inexistente no elemento nfeCabecMsg do SOAP Header" ),

    REJEICAO_EMISSOR_SITUACAO_IRREGULAR_PERANTE_FISCO( 479, "Rejei__o: Emissor em situa__o irregular perante o FISCO" ),
    REJEICAO_CNPJ_CHAVE_ACESSO_NFE_INFORMADA_DIVERGE_CNPJ_EMITENTE( 480, "Rejei__o: CNPJ da Chave de acesso da NF-e informada diverge do CNPJ do Emitente" ),
    REJEICAO_UF_CHAVE_ACESSO_DIVERGE_CODIGO_UF_INFORMADA( 481, "Rejei__o: UF da Chave de acesso diverge do c_digo da UF informada" ),
    REJEICAO_AA_CHAVE_ACESSO_INVALIDA( 482, "Rejei__o: AA da Chave de acesso inv_lida" ),
    REJEICAO_MM_CHAVE_ACESSO_INVALIDO( 483, "Rejei__o: MM da chave de acesso inv_lido" ),
    REJEICAO_DV_CHAVE_ACESSO_INVALIDO( 484, "Rejei__o: DV da Chave de acesso inv_lido" ),

    REJEICAO_CHAVE_ACESSO_JA_EXISTE_CADASTRO_DPEC( 485, "Rejei__o: Chave de acesso j_ existe no cadastro de DPEC" ),
REJEICAO_DPEC_NAO_LOCALIZADA_PARA_NUMERO_REGISTRO_DPEC_INFORMADO( 486, "Rejei__o: DPEC n_o localizada para o n_mero de registro de DPEC informado" ),
REJEICAO_NENHUMA_DPEC_LOCALIZADA_PARA_CHAVE_ACESSO_INFORMADA( 487, "Rejei__o: Nenhuma DPEC localizada para a chave de acesso informada" ),
REJEICAO_REQUISITANTE_CONSULTA_NAO_TEM_MESMO_CNPJ_BASE_EMISSOR_DPEC( 488, "Rejei__o: Requisitante de Consulta n_o tem o mesmo CNPJ base do Emissor da DPEC" ),
                                /**
                                 * The lone semicolon ends the constant list, which Java allows
                                 * after a trailing comma.
                                 */
                                ;


/**
 * Set once by the constructor and never changed, so getCodigo and fromCodigo always see the same
 * value for a constant.
 */
private int codigo;
    private String descricao;

    private MensagensSCE( int codigo, String descricao )
    {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    @Override
    public int getCodigo()
    {
        return codigo;
    }

    /**
     * Returns the decimal text of the code: 243 becomes "243", which fromCodigo(String) accepts
     * back.
     */
    @Override
    public String getCodigoString()
    {
        return Integer.toString( this.codigo );
    }

    @Override
    public String getDescricao()
    {
        return descricao;
    }

    /**
     * Returns null for every constant, so callers that use Mensagem generically must handle a
     * missing model.
     */
    @Override
    public MODELO_ME getModelo()
    {
        return null;
    }

    /**
     * Checks the constants in declaration order and returns the first whose code matches, which is
     * the only match because codes are unique. For example, 125 returns SITUACAO_DPEC_LOCALIZADO,
     * while 110 returns null.
     */
    public static MensagensSCE fromCodigo( int codigo )
    {
        for( MensagensSCE mensagemSCE : MensagensSCE.values() )
        {
            if( mensagemSCE.getCodigo() == codigo )
            {
                return mensagemSCE;
            }
        }
        // An unknown code yields null rather than an exception.
        return null;
    }

    /**
     * Integer.parseInt throws NumberFormatException on null, empty or non-numeric text before any
     * lookup; " 125" with a leading space also fails.
     */
    public static MensagensSCE fromCodigo( String codigo )
    {
        return fromCodigo( Integer.parseInt( codigo ) );
    }

    /**
     * A code is valid when it has three digits and a matching constant. For example, 99 fails the
     * range check at once, 110 passes the range but has no constant and returns false, and 215
     * returns true.
     */
    public static boolean isValid( int codigo )
    {
        // The range check skips the scan for codes outside 100 to 999, and every declared code
        // lies within that range.
        if( codigo < 100 || codigo > 999 )
        {
            return false;
        }
        try
        {
            if( fromCodigo( codigo ) != null )
            {
                return true;
            }
        }
        catch( RuntimeException e )
        {
            // treated as an invalid code
        }
        return false;
    }

    /**
     * Unlike the int version, a non-numeric string makes Integer.parseInt throw
     * NumberFormatException outside the try block, so the exception propagates instead of the
     * method returning false.
     */
    public static boolean isValid( String codigo )
    {
        return isValid( Integer.parseInt( codigo ) );
    }
}
