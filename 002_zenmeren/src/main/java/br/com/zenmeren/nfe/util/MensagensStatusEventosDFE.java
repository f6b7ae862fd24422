package br.com.zenmeren.nfe.util;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.util.config.Config;
import br.com.zenmeren.util.config.ConfigPool;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Enum mantem a lista de das mensagens que podem ser receber da SEFAZ no envio de eventos (chamadas de métodos de recepcao
 * evento) da NFE.
 */
@Deprecated
public enum MensagensStatusEventosDFE implements MensagemEvento {
	/**
	 * The second argument becomes isPermanente. Only 101, 108 and 999 are false; every other
	 * constant is true.
	 */
	CSTAT_101(101, false,"101"), 
	
	CSTAT_108_SERVICO_PARALISADO_TEMPORARIAMENTO(108, false, "108" ),
	
	CSTAT_109_SERVICO_PARALISADO_SEM_PREVISAO(109, true, "109" ), 
	
	CSTAT_128_LOTE_DE_EVENTO_PROCESSADO(128, true, "128" ), 
	
	CSTAT_129_LOTE_DE_EVENTO_PROCESSADO(129, true, "129"), 
	
	CSTAT_132(132, true, "132"),
	
	CSTAT_135_EVENTO_REGISTRADO_E_VINCULADO_A_NF_E(135, true, "135"), 
	/**
	 * Shares cStat 135 with the line above. It is reached by fromCodigo only when CTE is passed.
	 * Keep the NF-e constant first so that a lookup without a model still returns the NF-e
	 * meaning. The same pairing applies to 136, 203, 631, 634 and 653.
	 */
	CSTAT_135_EVENTO_REGISTRADO_E_VINCULADO_A_CT_E(135, true, "135", MODELO_ME.CTE), 
	
	// Evento registrado mas não vinculado a NF-e 
	CSTAT_136_EVENTO_REGISTRADO_MAS_NAO_VINCULADO_A_NF_E(136, true, "136"), 
	CSTAT_136_EVENTO_REGISTRADO_MAS_NAO_VINCULADO_A_CT_E(136, true, "136", MODELO_ME.CTE), 
	
	CSTAT_137_NENHUM_DOCUMENTO_LOCALIZADO_PARA_DESTINATARIO(137, true, "137"), 
	
	// Documento localizado para o destinatário 
	CSTAT_138_DOCUMENTO_LOCALIZADO_PARA_DESTINATARIO(138, true, "138" ),
	
	// Pedido de Download processado 
	CSTAT_139_PEDIDO_DE_DOWNLOAD_PROCESSADO(139, true, "139"),
	
	// Download disponibilizado 
	CSTAT_140_DOWNLOAD_DISPONIBILIZADO(140, true, "140"),
	
	CSTAT_142(142, true, "142"),
	
	// Cancelamento homologado fora de prazo 
	CSTAT_151_CANCELAMENTO_HOMOLOGADO_FORA_PRAZO(151, true, "151"),
	
	// Evento registrado e vinculado a NF-e, porém fora de prazo 
	CSTAT_155_EVENTO_HOMOLOGADO_FORA_PRAZO(155, true, "155"),
	
	// "Rejeição: Falha de autenticação da integridade" 
	CSTAT_202_REJEICAO_FALHA_AUTENTICACAO_INTEGRIDADE(202, true, "202"),
	
	CSTAT_203_REJEICAO_EMISSOR_NAO_HABILITADO(203, true, "203"),
	
	CSTAT_203_REJEICAO_EMISSOR_NAO_HABILITADO_PARA_EMISSAO_CTE(203, true, "203", MODELO_ME.CTE),
	
	CSTAT_207_REJEICAO_CNPJ_DO_EMITENTE_INVALIDO(207,true, "207"),
	CSTAT_208_REJEICAO_CNPJ_DO_DESTINATARIO_INVALIDO(208, true,"208"),
	CSTAT_209_REJEICAO_IE_DO_EMITENTE_INVALIDA(209, true,"209"),
	CSTAT_213_REJEICAO_CNPJ_BASE_DO_AUTOR_DO_DOCUMENTO_DIFERE_DO_CNPJ_BASE_DO_CERTIFICADO_DIGITAL(213, true,"213"),
	
	// Rejeição: Tamanho da mensagem excedeu o limite estabelecido. 
	CSTAT_214_REJEICAO_TAMANHO_DA_MENSAGEM_EXCEDEU_O_LIMITE_ESTABELECIDO(214, true,"214"),
	
	// "Rejeição: Falha no schema XML"
	CSTAT_215_REJEICAO_FALHA_NO_SCHEMA_XML(215, true,"215"),
	
	CSTAT_216(216, true,"216"),
	
	// "Rejeição: NF-e, CT-e ou MDF-e não consta na base de dados da SEFAZ" 
	CSTAT_217_REJEICAO_DFE_NAO_CONSTA_NA_BASE_DE_DADOS_DA_SEFAZ(217, true,"217"),
	
	// Rejeição: NF-e, CT-e ou MDF-e já está cancelada na base de dados da SEFAZ 
	CSTAT_218_REJEICAO_DFE_JA_CANCELADO_BASE_DADOS_SEFAZ(218, true,"218"),
	
	// Rejeição: Circulação da NF-e verificada 
	CSTAT_219_REJEICAO_CIRCULACAO_NFE_VERIFICADA(219, true,"219"),
	
	// Rejeição: Evento de cancelamento com prazo superior ao estabelecido na legislação
	CSTAT_220_REJEICAO_EVENTO_PRAZO_CANCELAMENTO_SUPERIOR_LEGISLACAO(220, true,"220"),
	
	// Rejeição: Recebimento da NF-e já confirmado
	CSTAT_221_REJEICAO_RECEBIMENTO_NFE_CONFIRMADO(221,true,"221"),
	
	// Rejeição: Protocolo de Autorização de Uso inválido 
	CSTAT_222_REJEICAO_PROTOCOLO_INVALIDO(222,true,"222"),
	
	// Rejeição: UF do emitente diverge da UF autorizadora 
	CSTST_226_REJEICAO_UF_EMITENTE_DIVERGE_UF_AUTORIZADORA(226,true,"226"),
	
	// "Rejeição: Chave de Acesso inválida - dígito verificador inválido 
	CSTST_236_REJEICAO_CHAVE_INVALIDA_DIGITO_VERIFICADOR(236,true,"236"),
	
	CSTAT_238_REJEICAO_CABECALHO_VERSAO_DO_ARQUIVO_XML_SUPERIOR_A_VERSAO_VIGENTE(238,true,"238"),
	
	// "Rejeição: Cabeçalho - versão do arquivo XML não suportada"
	CSTAT_239_REJEICAO_CABECALHO_VERSAO_DO_ARQUIVO_XML_NAO_SUPORTADA(239,true,"239"),
	
	// "Rejeição: Irregularidade Fiscal do Emitente"
	CSTAT_240_REJEICAO_IRREGULARIDADE_FISCAL_EMITENTE(240,true,"240"),
	
	CSTAT_249(249,true,"249"),
	
	CSTAT_250_REJEICAO_UF_DIVERGE_UF_AUTORIZADORA(250,true,"250"),
	
	CSTAT_252_REJEICAO_AMBIENTE_INFORMADO_DIVERGE_DO_AMBIENTE_DE_RECEBIMENTO(252,true,"252"),
	
	// Rejeição: Série utilizada não permitida no Web Service
	CSTAT_266_REJEICAO_SERIE_UTILIZADA_NAO_PERMITIDA_WEB_SERVICE(266,true,"266"),
	
	// Rejeição: Certificado Transmissor inválido
	CSTAT_280_REJEICAO_CERTIFICADO_TRANSMISSOR_INVALIDO(280,true,"280"),
	
	CSTAT_281_REJEICAO_CERTIFICADO_TRANSMISSOR_DATA_VALIDADE(281,true,"281"),
	
	CSTAT_282_REJEICAO_CERTIFICADO_TRANSMISSOR_SEM_CNPJ(282,true,"282"),
	
	CSTAT_283_REJEICAO_CERTIFICADO_TRANSMISSOR_ERRO_CADEIA_DE_CERTIFICACAO(283,true,"283"),
	
	//"Rejeição: Certificado Transmissor revogado"
	CSTAT_284_REJEICAO_CERTIFICADO_TRANSMISSOR_REVOGADO(284,true,"284"),
	
	// "Rejeição: Certificado Transmissor difere da ICP-Brasil"
	CSTAT_285_REJEICAO_CERTIFICADO_TRANSMISSOR_DIFERE_ICP_BRASIL(285,true,"285"),
	
	// "Rejeição: Certificado Transmissor erro no acesso a LCR"
	CSTAT_286_REJEICAO_CERTIFICADO_TRANSMISSOR_ERRO_NO_ACESSO_A_LCR(286,true,"286"),
	
	CSTAT_290_REJEICAO_CERTIFICADO_ASSINATURA_INVALIDO(290,true,"290"),
	
	CSTAT_291_REJEICAO_CERTIFICADO_ASSINATURA_DATA_VALIDADE(291,true,"291"),
	
	CSTAT_292_REJEICAO_CERTIFICADO_ASSINATURA_SEM_CNPJ(292,true,"292"),
	
	CSTAT_293_REJEICAO_CERTIFICADO_ASSINATURA_ERRO_CADEIA_DE_CERTIFICACAO(293,true,"293"),
	
	// Rejeição: Certificado Assinatura revogado
	CSTAT_294_REJEICAO_CERTIFICADO_ASSINATURA_REVOGADO(294,true,"294"),
	
	// Rejeição: Certificado Assinatura difere da ICP-Brasil
	CSTAT_295_REJEICAO_CERTIFICADO_ASSINATURA_DIFERE_ICP_BRASIL(295,true,"295"),
	
	// Rejeição: Certificado Assinatura erro no acesso a LCR
	CSTAT_296_REJEICAO_CERTIFICADO_ASSINATURA_ERRO_NO_ACESSO_A_LCR(296,true,"296"),
	
	// Rejeição: Assinatura difere do calculado
	CSTAT_297_REJEICAO_ASSINATURA_DIFERE_DO_CALCULADO(297,true,"297"),
	
	// Rejeição: Assinatura difere do padrão do projeto
	CSTAT_298_REJEICAO_ASSINATURA_DIFERE_DO_PADRAO_DO_PROJETO(298,true,"298"),
	
	// Rejeição: XML da área de dados com codificação diferente de UTF-8
	CSTAT_402_REJEICAO_XML_DA_AREA_DE_DADOS_COM_CODIFICACAO_DIFERENTE_DE_UTF8(402,true,"402"),
	
	// Rejeição: Uso de prefixo de namespace não permitido
	CSTAT_404_REJEICAO_USO_DE_PREFIXO_DE_NAMESPACE_NAO_PERMITIDO(404,true,"404"),
	
	CSTAT_409_REJEICAO_ELEMENTO_NFECABECMSG_INEXISTENTE_NO_SOAP_HEADER(409,true,"409"),
	
	// Rejeição: Uf não atendida pelo Web Service 
	CSTAT_410_REJEICAO_UF_NAO_ATENDIDA_PELO_WEB_SERVICE(410,true,"410"),
	
	CSTAT_412_REJEICAO_CAMPO_VERSAODADOS_INEXISTENTE_NO_ELEMENTO_NFECABECMSG_DO_SOAP_HEADER(412,true,"412"),
	
	CSTAT_489_REJEICAO_EVENTO_CNPJ_INVALIDO(489,true,"489"),
	
	CSTAT_490_REJEICAO_EVENTO_CPF_INVALIDO(490,true,"490"),
	
	CSTAT_491_REJEICAO_EVENTO_TIPO_INVALIDO(491,true,"491"),
	
	CSTAT_492_REJEICAO_EVENTO_VERSAO_INVALIDA(492,true,"492"),
	
	CSTAT_493_REJEICAO_EVENTO_SCHEMA_ESPECIFICO_INVALIDO(493,true,"493"),
	
	CSTAT_494_REJEICAO_EVENTO_CHAVE_ACESSO_INEXISTENTE(494,true,"494"),
	
	CSTAT_496_REJEICAO_EVENTO_NFE_NAO_CANCELADA(496,true,"496"),
	
	CSTAT_497_REJEICAO_EVENTO_DESTINATARIO_DESCONHECE_OPERACAO(497,true,"497"),
	
	CSTAT_498_REJEICAO_EVENTO_DESTINATARIO_DEVOLVEU_MERCADORIA(498,true,"498"),
	
	CSTAT_499_REJEICAO_EVENTO_DATA_ANTERIOR_AUTORIZACAO(499,true,"499"),
	
	CSTAT_500_REJEICAO_EVENTO_HORA_ANTERIOR_AUTORIZACAO(500,true,"500"),
	
	CSTAT_501_REJEICAO_EVENTO_AUTORIZACAO_MAIS_30_DIAS(501,true,"501"),
	
	CSTAT_516_REJEICAO_TPEMIS_INCOMPATIVEL_SVC_SP(516,true,"516"),
	
	CSTAT_522_REJEICAO_NRO_ITEM_ALTERADO_INVALIDO(522,true,"522", MODELO_ME.CTE),
	
	CSTAT_571_REJEICAO_AUTOR_EVENTO_DIVERGE_EMISSOR_NFE(571,true,"571"),
	
	// "Rejeição: Atributo ID do evento não corresponde a concatenação dos campos"
	CSTST_572_REJEICAO_ATRIBUTO_ID_EVENTO_NAO_CORRESPONDE(572,true,"572"),
	
	CSTAT_573_REJEICAO_EVENTO_EM_DUPLICIDADE(573,true,"573"),
	
	//Rejeição: Autor do Evento diverge do Emissor da NF-e (CT-e,MDF-e)
	CSTAT_574_REJEICAO_AUTOR_EVENTO_DIVERGE_EMISSOR_NFE(574,true,"574"),
	
	//Rejeição: Autor do Evento diverge do Destinatario da NF-e 
	CSTAT_575_REJEICAO_AUTOR_EVENTO_DIVERGE_DESTINATARIO_NFE(575,true,"575"),
	
	//Rejeição: Autor do Evento não está autorizado a enviar o evento
	CSTAT_576_REJEICAO_AUTOR_EVENTO_NAO_AUTORIZADO(576,true,"576"),
	
	//Rejeição: A data do evento não pode ser menor que a data de emissão da NF-e
	CSTAT_577_REJEICAO_A_DATA_DO_EVENTO_NAO_PODE_SER_MENOR_QUE_A_DATA_DE_EMISSAO_DA_NF_E(577,true,"577"),
	
	CSTAT_578_REJEICAO_A_DATA_DO_EVENTO_NAO_PODE_SER_MAIOR_QUE_A_DATA_DO_PROCESSAMENTO(578,true,"578"),
	
	CSTAT_579_REJEICAO_A_DATA_DO_EVENTO_NAO_PODE_SER_MENOR_QUE_A_DATA_DE_AUTORIZACAO_PARA_NF_E_NAO_EMITIDA_EM_CONTINGENCIA(579,true,"579"),
	
	// Rejeição: O evento exige uma NF-e autorizada 
	CSTAT_580_REJEICAO_O_EVENTO_EXIGE_UMA_NF_E_AUTORIZADA(580,true,"580"),
	
	// "Rejeição: Erro no namespace. Namespace deve ser o mesmo da NF-e (“http://www.portalfiscal.inf.br/nfe” )"
	CSTAT_587_REJEICAO_USAR_NAMESPACE_PADRAO_NFE(587,true,"587"),
	
	// "Rejeição: Presença de caracteres de edição no início/fim da mensagem ou entre as tags de elementos
	CSTAT_588_REJEICAO_PRESENCA_CARACTERES_EDICAO(588,true,"588"),
	
	CSTAT_589_REJEICAO_NSU_INFORMADO_SUPERIOR_MAIOR_NSU_BASE_SEFAZ(589,true,"589"),
	
	CSTAT_592(592,true,"592"),
	
	CSTAT_593_REJEICAO_CNPJ_BASE_CONSULTADO_DIFERE_CNPJ_BASE_DO_CERTIFICADO_DIGITAL(593,true,"593"),
	
	CSTAT_594_REJEICAO_NUMERO_SEQUENCIA_MAIOR_PERMITIDO(594,true,"594"),
	
	CSTAT_595_REJEICAO_OBRIGATORIA_INFORMACAO_DA_JUSTIFICATIVA_DO_EVENTO(595,true,"595"),
	
	CSTAT_596_REJEICAO_EVENTO_APRESENTADO_FORA_DO_PRAZO(596,true,"596"),
	
	// CTE Rejeição: Erro no namespace. Namespace deve ser o http://www.portalfiscal.inf.br/cte 
	CSTAT_598_REJEICAO_USAR_SOMENTE_NAMESPACE_PADRAO_CTE(598,true,"598"),
	
	// Rejeição: Presença de caracteres de edição no início/fim da mensagem ou entre as tags de
	//elementos
	CSTAT_599_REJEICAO_NAO_PERMITIDA_PRESENCA_CARACTERES_DE_EDICAO(599,true,"599"),
	
	CSTAT_600(600,true,"600"),
	
	CSTAT_609(609,true,"609"),
	
	CSTAT_613(613,true,"613"),
	
	// Rejeição: Chave de Acesso inválida – Código da UF inválido
	CSTAT_614_REJEICAO_CHAVE_INVALIDA_COD_UF_INVALIDO(614,true,"614"),
	
	// Rejeição: Chave de Acesso inválida – Ano menor que 05 ou maior que ano corrente
	CSTAT_615_REJEICAO_CHAVE_INVALIDA_ANO_MENOR_05_OU_MAIOR_ANO_CORRENTE(615,true,"615"),
	
	// "Rejeição: Chave de Acesso inválida – Mês menor que 01 ou maior que 12
	CSTAT_616_REJEICAO_CHAVE_INVALIDA_MES_MENOR_01_OU_MAIOR_12(616,true,"616"),
	
	// "Rejeição: Chave de Acesso inválida – CNPJ zerado ou inválido"
	CSTAT_617_REJEICAO_CHAVE_INVALIDA_CNPJ_ZERADO_OU_INVALIDO(617,true,"617"),
	
	// "Rejeição: Chave de Acesso inválida – Modelo diferente de 55"
	CSTAT_618_REJEICAO_CHAVE_INVALIDA_MODELO_DIFERENTE_55(618,true,"618"),
	
	// "Rejeição: Chave de Acesso inválida – Numero da NF-e (nNF) igual a zero"
	CSTAT_619_REJEICAO_CHAVE_INVALIDA_NUM_NF_IGUAL_ZERO(619,true,"619"),
	
	CSTAT_627(627,true,"627"),
	
	CSTAT_628(628,true,"628"),
	
	CSTAT_629(629,true,"629"),
	
	CSTAT_630_REJEICAO_FALHA_NO_SCHEMA( 630, true,"630"),
	
	CSTAT_631_REJEICAO_CNPJ_BASE_DESTINATARIO_DIFERE_CNPJ_BASE_DO_CERTIFICADO_DIGITAL(631,true,"631"),
	
	//rejeição 631 -> Duplicidade de evento
	CSTAT_631_REJEICAO_DUPLICIDADE_DE_EVENTO(631, true, "631", MODELO_ME.CTE),
	
	// "Rejeição: Solicitação fora do prazo – NF-e não está mais disponível para download"
	CSTAT_632_REJEICAO_SOLICITACAO_FORA_DO_PRAZO_NF_E_NAO_ESTA_MAIS_DISPONIVEL_PARA_DOWNLOAD(632,true,"632"),
	
	// "Rejeição: NF-e indisponível para download devido a ausência de manifestação do destinatário"
	CSTAT_633_REJEICAO_NF_E_INDISPONIVEL_PARA_DOWNLOAD_DEVIDO_AUSENCIA_DE_MANIFESTACAO_DO_DESTINATARIO(633,true,"633"),
	
	// NF-e Rejeição: O Destinatário da NF-e não tem o mesmo CNPJ raiz do solicitante do download
	CSTAT_634_REJEICAO_DESTINATARIO_DA_NF_E_NAO_TEM_MESMO_CNPJ_RAIZ_DO_SOLICITANTE_DO_DOWNLOAD(634,true,"634",MODELO_ME.NFE),
	// Rejeição: Data do evento menor que data da emissão do CT-e
	CSTAT_634_REJEICAO_DATA_EVENTO_MENOR_QUE_DATA_EMISSAO_CTE(634,true,"634",MODELO_ME.CTE),
	
	//Rejeição: Data do evento maior que a data do processamento"
	CSTAT_635_REJEICAO_DATA_EVENTO_MAIOR_QUE_DATA_PROCESSAMENTO(635,true,"635",MODELO_ME.CTE),
	
	CSTAT_636(636,true,"636"),
	
	//Rejeição: Data do evento menor que a data de processamento do protocolo de uso
	CSTAT_637_REJEICAO_DATA_EVENTO_MENOR_DATA_PROCESSAMENTO(637,true,"637"),
	
	CSTAT_638(638,true,"638"),
	
	CSTAT_639(639,true,"639"),
	
	//"Rejeição: Evento de Ciência da Operação não pode ser informado após a manifestação final do destinatário"
	CSTAT_640_REJEICAO_EVENTO_DE_CIENCIA_DA_OPERACAO_NAO_PODE_SER_INFORMADO_APOS_A_MANIFESTACAO_FINAL_DO_DESTINATARIO(640,true,"640"),
	
	CSTAT_641_REJEICAO_CONSUMO_INDEVIDO(641,true,"641"),
	
	CSTAT_642_REJEICAO_FALHA_CONSULTA_REGISTRO_PASSAGEM(642,true,"642"),
	
	CSTAT_644(644,true,"644"),
	
	CSTAT_645(645,true,"645"),
	
	//Rejeição: Evento de Ciência da Operação para nota cancelada ou denegada
	CSTAT_650_REJEICAO_EVENTO_CIENCIA_DA_OPERACAO_PARA_NF_E_CANCELADA_OU_DENEGADA(650,true,"650"),
	
	//"Rejeição: Evento de Desconhecimento da Operação para nota cancelada ou denegada"
	CSTAT_651_REJEICAO_EVENTO_DESCONHECIMENTO_DA_OPERACAO_PARA_NF_E_CANCELADA_OU_DENEGADA(651,true,"651"),
	
	//"Rejeição: NF-e Cancelada - Arquivo Indisponível para Download"
	CSTAT_653_REJEICAO_NF_E_CANCELADA_ARQUIVO_INDISPONIVEL_PARA_DOWNLOAD(653,true,"653"),
	
	CSTAT_653_TIPO_DE_EVENTO_NAO_E_PERMITIDO_EM_AMBIENTE_DE_AUTORIZACAO_NORMAL(653, true, "653", MODELO_ME.CTE),
	
	//"Rejeição: NF-e Denegada - Arquivo Indisponível para Download"
	CSTAT_654_REJEICAO_NFE_E_DENEGADA_ARQUIVO_INDISPONIVEL_PARA_DOWNLOAD(654,true,"654"),
	
	// Rejeição: Evento de Ciência da Operação informado após Manifestação final do Destinatário
	CSTAT_655_REJEICAO_EVENTO_CIENCIA_DA_OPERACAO_INFORMADO_APOS_MANIFESTACAO_FINAL_DO_DESTINATARIO(655,true,"655"),
	
	CSTAT_656_REJEICAO_CONSUMO_INDEVIDO(656,true,"656"),
	
	CSTAT_657_REJEICAO_CODIGO_DO_ORGAO_DIVERGE_DO_ORGAO_AUTORIZADOR(657,true,"657"),
	
	//"Rejeição: UF do destinatário da chave de acesso diverge da UF autorizadora
	CSTAT_658_REJEICAO_UF_DESTINATARIO_DA_CHAVE_DE_ACESSO_DIVERGE_DA_UF_AUTORIZADORA(658,true,"658"),
	
	CSTAT_663_CT_E_AUTORIZADO_HA_MAIS_DE_30_DIAS(663,true,"663", MODELO_ME.CTE),
	
	//Rejeição: Evento não permitido para CT-e substituído ou anulado
	CSTAT_664_REJEICAO_EVENTO_NAO_PERMITIDO_CT_E_SUBSTITUIDO_ANULADO(664, true, "664", MODELO_ME.CTE),
	
	CSTAT_667(667, true, "667"),
	
	CSTAT_670(670, true, "670"),
	
	CSTAT_677(677, true, "677"),
	
	CSTAT_678_REJEICAO_USO_INDEVIDO(678, true, "678", MODELO_ME.CTE),
	
	CSTAT_679(679, true, "679", MODELO_ME.CTE),
	
	CSTAT_680(680, true, "680"),
	
	//"Rejeição: Pedido de Cancelamento de NF-e com CT-e Vinculado/Autorizado"
	CSTAT_690_REJEICAO_PEDIDO_CANCELAMENTO_NFE_COM_CTE(690, true, "690"),
	
	CSTAT_695(695, true, "695"),
	
	// "Rejeição: Prazo de cancelamento NFC-e superior ao previsto na Legislação"
	CSTAT_770_REJEICAO_PRAZO_DE_CANCELAMENTO_NFCE_SUPERIOR_AO_PREVISTO_NA_LEGISLACAO(770, true, "770"),
	
	/**	
	 * Tipo que descreve o cstat quando o evento nao foi enviado a SEFAZ.
	 */
	CSTAT_999_EVENTO_NAO_ENVIADO_A_SEFAZ(999, false,"999");
	
	/**
	 * Used only to log, at debug level, codes that have no constant.
	 */
	private static Logger log = Logger.getLogger(MensagensStatusEventosDFE.class);
	
	/**
	 * Filled lazily by the getters below. Go through those getters rather than reading these
	 * fields directly, since the fields stay null until the first call.
	 */
	private static Config mensagensEventosNFE = null;
	private static Config mensagensEventosCTE = null;
	private static Config mensagensEventosMDFE = null;
	
	/**
	 * Codigo de status do evento.
	 */
	private final Integer cStat;
	
	/**
	 * Informa se o status do cStat independe do ID rejeitado.
	 */
	private final Boolean isPermanente;

	/**
	 * Chave da mensagem do cStat nas configuracoes de mensagens.
	 */
	private final String descricao;
	
	/**
	 * Modelo de documento para o qual a mensagem foi definida.
	 */
	private final MODELO_ME modelo;

	/**
	 * Constants declared without a model are treated as NF-e.
	 */
	private MensagensStatusEventosDFE(Integer cStat, Boolean isPermanente, String descricao) {
		this.cStat = cStat;
		this.isPermanente = isPermanente;
		this.descricao = descricao;
		this.modelo = MODELO_ME.NFE;
	}
	
	private MensagensStatusEventosDFE(Integer cStat, Boolean isPermanente, String descricao, MODELO_ME modelo) {
		this.cStat = cStat;
		this.isPermanente = isPermanente;
		this.descricao = descricao;
		this.modelo = modelo;
	}
	
	@Override
	public int getCodigo() {
		return cStat;
	}
	
	@Override
	public String getCodigoString() {
		// Radix 10, so 135 gives "135".
		return Integer.toString(this.getCodigo(), 10);
	}
	
	/**
	 * 
	 * @return <code>true</code> significa que independente do ID rejeitado o cstat é irreversivel.<br>
	 * Para <code>false</code>, o cstat não é de uma rejeição do evento.<br>
	 * Para <code>null</code>, o cstat pode ser de uma rejeição do evento, porém não é irreversivel <b>OU</b> existe a 
	 * possibilidade do evento ser rejeitado e aceito posteriormente.
	 */
	@Override
	public Boolean isPermanente() {
		return this.isPermanente;
	}

	@Override
	public String getDescricao() {
		// Falls back to NFE when the constant has no model. The constructors always assign one, so
		// this only matters if a constant were given a null modelo.
		MODELO_ME modelo = getModelo() == null ? MODELO_ME.NFE : getModelo();
		return getDescricao(modelo);
	}

	@Override
	public String getDescricao(Long tipoEventoID) {
		MODELO_ME modelo = getModelo();
		String mensagem;

		if (modelo == MODELO_ME.CTE) {
			mensagem = getMensagensEventosCTE().getProperty(this.descricao+"-"+tipoEventoID);
		} else if (modelo == MODELO_ME.MDFE) {
			mensagem = getMensagensEventosMDFE().getProperty(this.descricao+"-"+tipoEventoID);
		} else {
			mensagem = getMensagensEventosNFE().getProperty(this.descricao+"-"+tipoEventoID);
		}

		if (mensagem == null) {
			mensagem = getDescricao(modelo);
		}

		return mensagem;
	}

	/**
	 * Returns "???<descricao>???" when modeloME is null, when descricao is null, or when the
	 * model's Config could not be loaded, so callers still get a visible placeholder. When the
	 * Config exists, the result is whatever getProperty returns for the plain descricao key.
	 */
	public String getDescricao(MODELO_ME modeloME) {
		if (modeloME != null && descricao != null) {
			switch (modeloME) {
				case NFE: return getMensagensEventosNFE()!=null ? getMensagensEventosNFE().getProperty(this.descricao) : "???"+this.descricao+"???";
				case CTE: return getMensagensEventosCTE()!=null ? getMensagensEventosCTE().getProperty(this.descricao) : "???"+this.descricao+"???";
				case MDFE: return getMensagensEventosMDFE()!=null ? getMensagensEventosMDFE().getProperty(this.descricao) :"???"+this.descricao+"???";
				default: break;
			}
		}
		return "???"+this.descricao+"???";
	}
	
	@Override
	public MODELO_ME getModelo() {
		return this.modelo;
	}


	/**
	 * True for the "registered" outcomes 135, 136, 151 and 155. The match is on the numeric code,
	 * so the CT-e variants of 135 and 136 count too.
	 */
	@Override
	public boolean isStatusRegistroEfetuado() {
		switch (getCodigo()) {
			case 135:
			case 136:
			case 151:
			case 155: return true;
			default: return false;
		}
	}
	
	/**
	 * Returns true only for codes from 100 to 999 that map to a constant for this modelo. A code
	 * in that range that is declared for another model alone (e.g. 522 with NFE) gives false. Only
	 * the lookup sits inside the try. The range test unboxes codigo first, so a null codigo throws
	 * NullPointerException rather than giving false.
	 */
	public static Boolean isValid(Integer codigo, MODELO_ME modelo) {
		Boolean isValid = false;
		
		if(codigo >= 100 && codigo <= 999 ){
			try{
				MensagensStatusEventosDFE tipo = fromCodigo(codigo, modelo);	
				isValid = tipo == null ? false : true;
			}catch(RuntimeException e){
				isValid = false;
			}
		}
		
		return isValid;
	}
	
	/**
	 * Finds the first constant, in declaration order, whose cStat equals codigo and whose modelo
	 * matches. A null or zero codigo returns null with no lookup. Every constant gets a non-null
	 * modelo (the 3-argument constructor sets NFE), so the null-modelo branch of the first loop
	 * never matches, and the fallback below does the matching. With a modelo given, only constants
	 * of that exact model qualify: codigo 101 with CTE returns null, since 101 is declared only
	 * for NFE.
	 */
	public static MensagensStatusEventosDFE fromCodigo(Integer codigo, MODELO_ME modelo)  {
		if(codigo == null || codigo.intValue() == 0) {
			return null;
		}
		MensagensStatusEventosDFE toReturn = null ;
		for ( MensagensStatusEventosDFE value : MensagensStatusEventosDFE.values()) {
			if(modelo == null){
				if(value.modelo == null && value.cStat.equals(codigo)){
					toReturn = value;
					break;
				}
			}
			else if( (value.modelo==null || value.modelo.equals(modelo)) 
				&& value.cStat.equals(codigo)){
				toReturn = value;
				break;
			}
		}
		// sem modelo informado, aceita o primeiro cStat correspondente de qualquer modelo
		if( modelo == null && toReturn == null ) {
			for ( MensagensStatusEventosDFE value : MensagensStatusEventosDFE.values() ) {
				if(value.cStat.equals(codigo)){
					toReturn = value;
					break;
				}
			}
		}
		if(toReturn == null){
			log.debug(String.format("codigo %s nao e um codigo pre-configurado para cStat de eventos da NF-e/CT-e.", codigo));
		}
		
		return toReturn;
	}

	/**
	 * Blank text (null, "" or spaces) returns null. Non-numeric text such as "13a" throws
	 * NumberFormatException from Integer.valueOf.
	 */
	public static MensagensStatusEventosDFE fromCodigo(String codigo, MODELO_ME modelo) {
		if(StringUtils.isBlank(codigo)){
			return null;
		}
		return fromCodigo(Integer.valueOf(codigo), modelo);
	}

	public static MensagensStatusEventosDFE fromCodigo(String valorString) {
		return fromCodigo(valorString, null);
	}
	
	public static MensagensStatusEventosDFE fromCodigo(Integer codigo) {
		return fromCodigo(codigo, null);
	}
	
	/**
	 * Loaded from ConfigPool on first use and cached in a static field. If the pool returns null,
	 * nothing is cached and the next call tries again.
	 */
	public static Config getMensagensEventosMDFE() {
		if (mensagensEventosMDFE == null) {
			mensagensEventosMDFE = ConfigPool.getConfig("mensagensEventosMDFE");
		}
		return mensagensEventosMDFE;
	}

	
	public static Config getMensagensEventosNFE() {
		if (mensagensEventosNFE == null) {
			mensagensEventosNFE = ConfigPool.getConfig("mensagensEventosNFE");
		}
		return mensagensEventosNFE;
	}

	public static Config getMensagensEventosCTE() {
		if (mensagensEventosCTE == null) {
			mensagensEventosCTE = ConfigPool.getConfig("mensagensEventosCTE");
		}
		return mensagensEventosCTE;
	}

	/**
	 * Only the NF-e constant of 135 counts. CSTAT_135_EVENTO_REGISTRADO_E_VINCULADO_A_CT_E has the
	 * same code but returns false. A null argument throws NullPointerException, because switching
	 * on a null enum does.
	 */
	public static boolean isRetornoCancelamentoAutorizado(MensagensStatusEventosDFE cStat) {
		switch(cStat){
			case CSTAT_135_EVENTO_REGISTRADO_E_VINCULADO_A_NF_E: return true;
			default: return false;
		}
	}

	
}
