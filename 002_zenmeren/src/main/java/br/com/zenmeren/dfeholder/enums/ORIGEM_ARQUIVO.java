package br.com.zenmeren.dfeholder.enums;

/** Por onde um arquivo de entrada chegou. */
public enum ORIGEM_ARQUIVO {
	DIRETORIO,
	EMAIL,
	WEB_SERVICE,
	UPLOAD
}
