package br.com.zenmeren.dadfe.preimpressao.ordemColeta;

/**
 * Parte do objeto de pre-impressao; nenhum membro e usado no codigo.
 */
public class OrdemColetaProdutoBean {
}
