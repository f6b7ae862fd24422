package br.com.zenmeren.me;

/** Meio de troca de arquivos com o parceiro (gravado pelo nome). */
public enum TipoConexaoParceiro {
	DIRETORIO,
	FTP,
	EMAIL,
	WEB_SERVICE
}
